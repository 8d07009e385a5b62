/*
 * Shows saved number sets in eight groups, each drawn into its own LinearLayout. onCreate must
 * first bind the layouts, then load the stored strings into the eight lists, and only then render
 * each list into its layout, because SetCode needs both. The stored values come from a MyData
 * store whose keys join a group prefix and a running index, such as ssc_1 or qlc_3.
 */
package k3.jysj.bdcp.me;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import k3.jysj.bdcp.MyData;
import k3.jysj.bdcp.R;

public class me_haoma_Activity extends AppCompatActivity {
    private LinearLayout layout_ssc,layout_fc3d,layout_dlt,layout_ssq,layout_pls,layout_plw,layout_qxc,layout_qlc;
    /**
     * Each list collects, in index order, the stored strings for one key prefix, and onCreate
     * pairs it with the layout of the same suffix.
     */
    private List<String> list_ssc=new ArrayList<>();
    private List<String> list_fc3d=new ArrayList<>();
    private List<String> list_pls=new ArrayList<>();
    private List<String> list_plw=new ArrayList<>();
    private List<String> list_dlt=new ArrayList<>();
    private List<String> list_qxc=new ArrayList<>();
    private List<String> list_qlc=new ArrayList<>();
    private List<String> list_ssq=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_haoma);
        initView();
        GetCodeToList();
        SetCode(list_ssc,layout_ssc);
        SetCode(list_fc3d,layout_fc3d);
        SetCode(list_dlt,layout_dlt);
        SetCode(list_ssq,layout_ssq);
        SetCode(list_pls,layout_pls);
        SetCode(list_plw,layout_plw);
        SetCode(list_qxc,layout_qxc);
        SetCode(list_qlc,layout_qlc);
    }

    private void initView() {
        layout_ssc=(LinearLayout)findViewById(R.id.layout_ssc);
        layout_fc3d=(LinearLayout)findViewById(R.id.layout_fc3d);
        layout_dlt=(LinearLayout)findViewById(R.id.layout_dlt);
        layout_ssq=(LinearLayout)findViewById(R.id.layout_ssq);
        layout_pls=(LinearLayout)findViewById(R.id.layout_pls);
        layout_plw=(LinearLayout)findViewById(R.id.layout_plw);
        layout_qxc=(LinearLayout)findViewById(R.id.layout_qxc);
        layout_qlc=(LinearLayout)findViewById(R.id.layout_qlc);
    }

    private void GetCodeToList() {
        // The result of getAll is used as a key-to-value map, and each value is turned into text
        // with toString when it is added.
        Map<String,?>map=new MyData(this,"hjlhjlone").getAll();
        // Indexes 1 through the total entry count are tried for every prefix. For example, with
        // entries ssc_1, ssc_2 and fc3d_1 the map size is 3, so i runs from 1 to 3, list_ssc gets
        // two items and list_fc3d gets one.
        for(int i=1;i<=map.size();i++){
            //获取缓存数据
            if(map.containsKey("ssc_"+Integer.toString(i))){
                list_ssc.add(map.get("ssc_"+Integer.toString(i)).toString());
            }
            if(map.containsKey("fc3d_"+Integer.toString(i))){
                list_fc3d.add(map.get("fc3d_"+Integer.toString(i)).toString());
            }
            if(map.containsKey("ssq_"+Integer.toString(i))){
                list_ssq.add(map.get("ssq_"+Integer.toString(i)).toString());
            }
            if(map.containsKey("dlt_"+Integer.toString(i))){
                list_dlt.add(map.get("dlt_"+Integer.toString(i)).toString());
            }
            if(map.containsKey("pls_"+Integer.toString(i))){
                list_pls.add(map.get("pls_"+Integer.toString(i)).toString());
            }
            if(map.containsKey("plw_"+Integer.toString(i))){
                list_plw.add(map.get("plw_"+Integer.toString(i)).toString());
            }
            if(map.containsKey("qxc_"+Integer.toString(i))){
                list_qxc.add(map.get("qxc_"+Integer.toString(i)).toString());
            }
            if(map.containsKey("qlc_"+Integer.toString(i))){
                list_qlc.add(map.get("qlc_"+Integer.toString(i)).toString());
            }
        }
    }
    /**
     * Turns every stored string in the list into ball-styled TextViews appended to the given
     * layout.
     */
    private void SetCode(List<String> list,LinearLayout linearLayout){
        for(int i=0;i<list.size();i++){
            String str_code= list.get(i);

            // Only commas split the string, so "03,11,25" gives three balls; unlike the history
            // adapter, a "+" stays inside its piece.
            String[] str_code_list= str_code.split(",");//转成的String集合

            // The layout is cleared once, before the first entry, so all entries of the list are
            // added one after another; an empty list leaves the layout unchanged.
            if(i==0) linearLayout.removeAllViews();//先清理控件
            for(String code:str_code_list){
                TextView tv_opencode=new TextView(this);
                // 方法：从代码中设置 LinearLayout.LayoutParams 属性（规定：首先要把TextView放到LinearLayout里）
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Leaves a 10 px gap after each ball, the same spacing as the history list rows.
                params.setMargins(0, 0, 10, 0);//最后一个是控件与控件间的水平距离
                tv_opencode.setLayoutParams(params);
                tv_opencode.setGravity(Gravity.CENTER);
                tv_opencode.setText(code);
                tv_opencode.setTextColor(Color.parseColor("#FFFFFF"));
                tv_opencode.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                tv_opencode.setBackgroundResource(R.drawable.hongqiu_check2);
                linearLayout.addView(tv_opencode);
            }
        }
    }
}
