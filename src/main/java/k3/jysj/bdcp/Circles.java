package k3.jysj.bdcp;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class Circles {
    //上下文对象
    private Context mContext;
    //整个布局的主容器对象
    private LinearLayout mMainLinearLayout;
    //窗口管理器
    private WindowManager mWindowManager;

    private List<String> list;

    //窗口参数
    LinearLayout.LayoutParams MatchParams =
            new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

    //水平线性布局窗口参数
    LinearLayout.LayoutParams LinearLayoutParams =
            new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

    //TextView窗口参数
    LinearLayout.LayoutParams TextViewParams =
            new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);


    public Circles(Context context,LinearLayout linearLayout){
        mContext = context;
        mMainLinearLayout = linearLayout;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mMainLinearLayout.setLayoutParams(MatchParams);
    }

    public Circles(Context context,LinearLayout linearLayout, List<String> list){
        mContext = context;
        mMainLinearLayout = linearLayout;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mMainLinearLayout.setLayoutParams(MatchParams);
    }


    /**
     * 生成带数字的圆球
     * @param GenerateThis 横行个数
     * @param numbersArr 数量个数
     * @param clickListener 点击事件
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void GenerateCircle(int GenerateThis, final int numbersArr, View.OnClickListener clickListener) {
        int yGenerateThis = numbersArr / GenerateThis;
        int YuGenerateThis = numbersArr - yGenerateThis * GenerateThis;
        int phoneWindow = mWindowManager.getDefaultDisplay().getWidth();
        //每个圆占得幅宽
        int PxadApart = phoneWindow / GenerateThis;
        int marginAD = (int) (PxadApart * 0.1);

        int circleWidth = (int) (PxadApart * 0.8);
        int shummber = 1;
        TextViewParams.setMargins(marginAD, marginAD, marginAD, marginAD);
        for (int i = 0; i < yGenerateThis; i++) {
            LinearLayout itemLinearLayout = new LinearLayout(mContext);
            itemLinearLayout.setLayoutParams(LinearLayoutParams);
            itemLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < GenerateThis; j++) {
                TextView NewTextView = new TextView(mContext);
                NewTextView.setHeight(circleWidth);
                NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.redcircle));
                NewTextView.setTextColor(Color.parseColor("#fa223f"));
                NewTextView.setWidth(circleWidth);
                NewTextView.setGravity(Gravity.CENTER);
                NewTextView.setText(String.valueOf(shummber));
                NewTextView.setLayoutParams(TextViewParams);
                NewTextView.setOnClickListener(clickListener);
                itemLinearLayout.addView(NewTextView);
                shummber++;
            }
            mMainLinearLayout.addView(itemLinearLayout);
        }


        LinearLayout itemLinearLayout = new LinearLayout(mContext);
        itemLinearLayout.setLayoutParams(LinearLayoutParams);
        itemLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < YuGenerateThis; i++) {
            TextView NewTextView = new TextView(mContext);
            NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.redcircle));
            NewTextView.setHeight(circleWidth);
            NewTextView.setTextColor(Color.parseColor("#fa223f"));
            NewTextView.setWidth(circleWidth);
            NewTextView.setGravity(Gravity.CENTER);
            NewTextView.setText(String.valueOf(shummber));
            NewTextView.setLayoutParams(TextViewParams);
            NewTextView.setOnClickListener(clickListener);
            itemLinearLayout.addView(NewTextView);
            shummber++;
        }
        mMainLinearLayout.addView(itemLinearLayout);
    }

    //选择球
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void GenerateCircle(int GenerateThis, final int numbersArr,List<String> btnstr,int puid, View.OnClickListener clickListener) {
        int yGenerateThis = numbersArr / GenerateThis;
        int YuGenerateThis = numbersArr - yGenerateThis * GenerateThis;
        int phoneWindow = mWindowManager.getDefaultDisplay().getWidth();
        //每个圆占得幅宽
        int PxadApart = phoneWindow / GenerateThis;
        int marginAD = (int) (PxadApart * 0.1);

        int circleWidth = (int) (PxadApart * 0.8);
        int shumber = 1;
        TextViewParams.setMargins(marginAD, marginAD, marginAD, marginAD);
        for (int i = 0; i < yGenerateThis; i++) {
            LinearLayout itemLinearLayout = new LinearLayout(mContext);
            itemLinearLayout.setLayoutParams(LinearLayoutParams);
            itemLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < GenerateThis; j++) {
                TextView NewTextView = new TextView(mContext);
                NewTextView.setHeight(circleWidth);
                if (puid == 0) {
                    if (btnstr.contains(Integer.toString(shumber))) {
                        NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.xz_redcircle));
                        NewTextView.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.redcircle));
                        NewTextView.setTextColor(Color.parseColor("#fa223f"));
                    }
                } else {
                    if (btnstr.contains(Integer.toString(shumber))) {
                        NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.xz_bluecircle));
                        NewTextView.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bluecircle));
                        NewTextView.setTextColor(Color.parseColor("#47bdf9"));
                    }
                }
                NewTextView.setWidth(circleWidth);
                NewTextView.setGravity(Gravity.CENTER);
                NewTextView.setText(String.valueOf(shumber));
                NewTextView.setLayoutParams(TextViewParams);
                NewTextView.setOnClickListener(clickListener);
                itemLinearLayout.addView(NewTextView);
                shumber++;
            }
            mMainLinearLayout.addView(itemLinearLayout);
        }

        LinearLayout itemLinearLayout = new LinearLayout(mContext);
        itemLinearLayout.setLayoutParams(LinearLayoutParams);
        itemLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < YuGenerateThis; i++) {
            TextView NewTextView = new TextView(mContext);
            if (puid == 0) {
                if (btnstr.contains(Integer.toString(shumber))) {
                    NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.xz_redcircle));
                    NewTextView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.redcircle));
                    NewTextView.setTextColor(Color.parseColor("#fa223f"));
                }
            } else {
                if (btnstr.contains(Integer.toString(shumber))) {
                    NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.xz_bluecircle));
                    NewTextView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bluecircle));
                    NewTextView.setTextColor(Color.parseColor("#47bdf9"));
                }
            }
            NewTextView.setHeight(circleWidth);
            NewTextView.setWidth(circleWidth);
            NewTextView.setGravity(Gravity.CENTER);
            NewTextView.setText(String.valueOf(shumber));
            NewTextView.setLayoutParams(TextViewParams);
            NewTextView.setOnClickListener(clickListener);
            itemLinearLayout.addView(NewTextView);
            shumber++;
        }
        mMainLinearLayout.addView(itemLinearLayout);
    }
}
