/*
 * Feeds a ViewPager from two parallel lists: fragment i is page i and title i is its tab label.
 */
package k3.jysj.bdcp.xuanhao;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of xh_main_Activity: one fragment per tab, titled from the list of the same order.
 */
public class xh_viewpager_Adapter extends FragmentPagerAdapter {
	private List<Fragment> list_Fragment;
	private List<String> list_title;

	public xh_viewpager_Adapter(FragmentManager fm, List<Fragment> list_Fragment, List<String> list_title) {
		super(fm);
		this.list_Fragment = list_Fragment;
		this.list_title = list_title;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter keeps created fragments and asks here only for positions it hasn't
		// made yet.
		return list_Fragment.get(position);
	}

	@Override
	public int getCount() {
		// The page count comes from the fragment list alone, so the title list must be at least as
		// long or getPageTitle throws for the last pages.
		return list_Fragment.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return list_title.get(position);
	}
}
