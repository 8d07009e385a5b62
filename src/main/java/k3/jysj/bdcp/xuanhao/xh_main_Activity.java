/*
 * Hosts three tab pages for one lottery game. The game type from the launching Intent is put into
 * one Bundle given to all three fragments. The pager adapter shows those fragments under the
 * titles built in initTitle. initview must run before initFragment so that cp_type is read first.
 */
package k3.jysj.bdcp.xuanhao;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import k3.jysj.bdcp.R;

public class xh_main_Activity extends AppCompatActivity {
	private ViewPager viewPager;
	private TabLayout tabLayout;
	private String type = "";
	private String cp_type;
	List<Fragment> list_Fragment = new ArrayList<Fragment>();
	List<String> list_title = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xh_main);
		initview();
		initTitle();
		initFragment();
		// Both lists must be filled before the adapter is built; setupWithViewPager then rebuilds
		// the tabs from the adapter.
		viewPager.setAdapter(new xh_viewpager_Adapter(getSupportFragmentManager(), list_Fragment, list_title));
		tabLayout.setupWithViewPager(viewPager);

	}

	private void initview() {
		cp_type = getIntent().getStringExtra("type");
		tabLayout = (TabLayout) findViewById(R.id.tab_xh);
		viewPager = (ViewPager) findViewById(R.id.viewpager_xh);
	}

	private void initTitle() {
	
		list_title.add("选号");
		list_title.add("开奖");
		list_title.add("玩法");
		
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		for (String s : list_title) {
			tabLayout.addTab(tabLayout.newTab().setText(s));
		}

	}
	/**
	 * A single Bundle instance is shared by all three fragments, and the order of the adds below
	 * sets the page order.
	 */
	private void initFragment()
	{
		Bundle bd = new Bundle();
		bd.putString("type", cp_type);
		xh_xh_Fragment fr_xh = new xh_xh_Fragment();
		fr_xh.setArguments(bd);
		xh_kj_Fragment fr_kj = new xh_kj_Fragment();
		fr_kj.setArguments(bd);
		xh_wf_Fragment fr_wf = new xh_wf_Fragment();
		fr_wf.setArguments(bd);
		list_Fragment.add(fr_xh);
		list_Fragment.add(fr_kj);
		list_Fragment.add(fr_wf);
	}

}
