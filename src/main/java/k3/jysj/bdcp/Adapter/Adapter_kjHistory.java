/*
 * Feeds a RecyclerView with one row per draw-result entry, showing its issue number, draw time and
 * drawn numbers as a row of ball-styled TextViews. onCreateViewHolder inflates item_kj_history and
 * the holder caches its three views, which onBindViewHolder then fills from the entry at that
 * position. The constructor keeps the list by reference, so getItemCount and every bind read its
 * current contents.
 */
package k3.jysj.bdcp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import k3.jysj.bdcp.R;
import k3.jysj.bdcp.entity.kaijiangEntity;

public class Adapter_kjHistory extends RecyclerView.Adapter<Adapter_kjHistory.kaijiang_history_viewholder> {
    private Context context;
    private List<kaijiangEntity> list;

    public Adapter_kjHistory(Context context, List<kaijiangEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public kaijiang_history_viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_kj_history,parent,false);
        kaijiang_history_viewholder k_viewholder=new kaijiang_history_viewholder(view);
        return  k_viewholder;
    }

    @Override
    public void onBindViewHolder(kaijiang_history_viewholder holder, int position) {
        // The issue value is wrapped in the 第…期 label, so 123 is shown as 第123期.
        holder.tv_kaijiang_expect.setText("第"+list.get(position).getExpect()+"期");
        holder.tv_kaijiang_time.setText("开奖时间:"+list.get(position).getTime());
        String str_code=list.get(position).getOpenCode();
        // A "+" separator is treated like a comma, so "01,02,03+04" splits into four numbers: 01,
        // 02, 03 and 04.
        str_code=str_code.replace("+",",");//替换号码
        String[] str_code_list= str_code.split(",");//转成的String集合

        // Holders are recycled, so the balls from an earlier bind must be removed first; without
        // this, each rebind would append another set of numbers to the row.
        holder.layout.removeAllViews();//先清理控件
        // One new TextView is built per split piece; an empty code string splits into a single
        // empty piece and gives one blank ball.
        for(String code:str_code_list){
            TextView tv_opencode=new TextView(context);
            // 方法：从代码中设置 LinearLayout.LayoutParams 属性（规定：首先要把TextView放到LinearLayout里）
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, leaving a 10 px gap after each ball.
            params.setMargins(0, 0, 10, 0);//最后一个是控件与控件间的水平距离
            tv_opencode.setLayoutParams(params);
            tv_opencode.setGravity(Gravity.CENTER);
            tv_opencode.setText(code);
            tv_opencode.setTextColor(Color.parseColor("#FFFFFF"));
            tv_opencode.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tv_opencode.setBackgroundResource(R.drawable.hongqiu_check2);
            holder.layout.addView(tv_opencode);
        }

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class kaijiang_history_viewholder extends RecyclerView.ViewHolder {
        //声明
        private TextView tv_kaijiang_expect;//开奖期号
        private TextView tv_kaijiang_time;//开奖时间
        private LinearLayout layout;//开奖号码布局
        public kaijiang_history_viewholder(View itemView) {
            super(itemView);
            //实例化
            tv_kaijiang_expect=(TextView)itemView.findViewById(R.id.tv_kaijiang_expect);
            tv_kaijiang_time=(TextView)itemView.findViewById(R.id.tv_kaijiang_time);
            layout=(LinearLayout)itemView.findViewById(R.id.Layout_openCode);

        }
    }
}
