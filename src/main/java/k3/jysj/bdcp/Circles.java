/*
 * Lays out numbered circular TextViews in a grid inside a LinearLayout supplied by the caller.
 * Each circle is sized from the screen width and the number of circles per row. Each
 * GenerateCircle call appends full horizontal rows of row cells, then one last row holding the
 * leftover cells, numbering them from 1 in reading order. The simple overload draws every circle
 * in the red style; the other picks red or blue by ballColor and fills the circles whose number
 * appears in selected. All cells made by one instance share the TextViewParams object, and every
 * cell gets the same click listener.
 */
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


    /**
     * Forces the container to MATCH_PARENT in both directions, replacing any layout params it
     * already had. The window manager obtained here is later used to read the display width.
     */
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
     * @param row 横行个数
     * @param elementCount 数量个数
     * @param clickListener 点击事件
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void GenerateCircle(int row, final int elementCount, View.OnClickListener clickListener) {
        // Worked example with elementCount 33 and row 7: rowCount = 4 full rows and remainder = 33
        // - 28 = 5 cells for the last row. row must be non-zero, or this integer division throws
        // ArithmeticException.
        int rowCount = elementCount / row;
        int remainder = elementCount - rowCount * row;
        // Width of the default display in pixels, so the grid is sized against the whole screen
        // rather than the container's own width.
        int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        //每个圆占得幅宽
        int cellWidth = screenWidth / row;
        // Each cell is split into 10% margin, 80% circle and 10% margin. With a 1080 px screen and
        // 7 per row: cellWidth = 154, margin = (int) 15.4 = 15 and circleWidth = (int) 123.2 =
        // 123, so one cell takes 15 + 123 + 15 = 153 px and truncation leaves a pixel spare.
        int margin = (int) (cellWidth * 0.1);

        int circleWidth = (int) (cellWidth * 0.8);
        int number = 1;
        // This changes the one shared params object, so every cell this instance has created
        // carries these same margins.
        TextViewParams.setMargins(margin, margin, margin, margin);
        // Numbers 1 to rowCount*row go into full rows (1..28 in the example), and number carries
        // on into the leftover row.
        for (int i = 0; i < rowCount; i++) {
            LinearLayout itemLinearLayout = new LinearLayout(mContext);
            itemLinearLayout.setLayoutParams(LinearLayoutParams);
            itemLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < row; j++) {
                TextView NewTextView = new TextView(mContext);
                // Height and width are both circleWidth, so each cell is square and its background
                // keeps its proportions.
                NewTextView.setHeight(circleWidth);
                NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.redcircle));
                NewTextView.setTextColor(Color.parseColor("#fa223f"));
                NewTextView.setWidth(circleWidth);
                NewTextView.setGravity(Gravity.CENTER);
                NewTextView.setText(String.valueOf(number));
                NewTextView.setLayoutParams(TextViewParams);
                NewTextView.setOnClickListener(clickListener);
                itemLinearLayout.addView(NewTextView);
                number++;
            }
            mMainLinearLayout.addView(itemLinearLayout);
        }


        // The final row is always created and added, even when remainder is 0, in which case it
        // holds no cells. In the example it holds 29..33 and is shorter than a full row.
        LinearLayout itemLinearLayout = new LinearLayout(mContext);
        itemLinearLayout.setLayoutParams(LinearLayoutParams);
        itemLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < remainder; i++) {
            TextView NewTextView = new TextView(mContext);
            NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.redcircle));
            NewTextView.setHeight(circleWidth);
            NewTextView.setTextColor(Color.parseColor("#fa223f"));
            NewTextView.setWidth(circleWidth);
            NewTextView.setGravity(Gravity.CENTER);
            NewTextView.setText(String.valueOf(number));
            NewTextView.setLayoutParams(TextViewParams);
            NewTextView.setOnClickListener(clickListener);
            itemLinearLayout.addView(NewTextView);
            number++;
        }
        // Existing children of the container are never removed, so repeated calls stack further
        // grids below earlier ones.
        mMainLinearLayout.addView(itemLinearLayout);
    }

    //选择球
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void GenerateCircle(int row, final int elementCount,List<String> selected,int ballColor, View.OnClickListener clickListener) {
        // Uses the same geometry as the plain overload. ballColor 0 selects the red drawables and
        // any other value selects blue. A cell is drawn filled with white text when selected
        // contains its number as a plain decimal string, so "7" matches cell 7 but "07" does not.
        int rowCount = elementCount / row;
        int remainder = elementCount - rowCount * row;
        int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        //每个圆占得幅宽
        int cellWidth = screenWidth / row;
        int margin = (int) (cellWidth * 0.1);

        int circleWidth = (int) (cellWidth * 0.8);
        int number = 1;
        TextViewParams.setMargins(margin, margin, margin, margin);
        for (int i = 0; i < rowCount; i++) {
            LinearLayout itemLinearLayout = new LinearLayout(mContext);
            itemLinearLayout.setLayoutParams(LinearLayoutParams);
            itemLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < row; j++) {
                TextView NewTextView = new TextView(mContext);
                NewTextView.setHeight(circleWidth);
                // selected is read only inside the loops, so a null list throws
                // NullPointerException when the first cell is built, and is never touched when
                // elementCount is 0.
                if (ballColor == 0) {
                    if (selected.contains(Integer.toString(number))) {
                        NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.xz_redcircle));
                        NewTextView.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.redcircle));
                        NewTextView.setTextColor(Color.parseColor("#fa223f"));
                    }
                } else {
                    if (selected.contains(Integer.toString(number))) {
                        NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.xz_bluecircle));
                        NewTextView.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bluecircle));
                        NewTextView.setTextColor(Color.parseColor("#47bdf9"));
                    }
                }
                NewTextView.setWidth(circleWidth);
                NewTextView.setGravity(Gravity.CENTER);
                NewTextView.setText(String.valueOf(number));
                NewTextView.setLayoutParams(TextViewParams);
                NewTextView.setOnClickListener(clickListener);
                itemLinearLayout.addView(NewTextView);
                number++;
            }
            mMainLinearLayout.addView(itemLinearLayout);
        }

        LinearLayout itemLinearLayout = new LinearLayout(mContext);
        itemLinearLayout.setLayoutParams(LinearLayoutParams);
        itemLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The leftover row repeats the colour choice above, so the last few numbers follow the
        // same selected and unselected styling.
        for (int i = 0; i < remainder; i++) {
            TextView NewTextView = new TextView(mContext);
            if (ballColor == 0) {
                if (selected.contains(Integer.toString(number))) {
                    NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.xz_redcircle));
                    NewTextView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    NewTextView.setBackground(mContext.getResources().getDrawable(R.drawable.redcircle));
                    NewTextView.setTextColor(Color.parseColor("#fa223f"));
                }
            } else {
                if (selected.contains(Integer.toString(number))) {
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
            NewTextView.setText(String.valueOf(number));
            NewTextView.setLayoutParams(TextViewParams);
            NewTextView.setOnClickListener(clickListener);
            itemLinearLayout.addView(NewTextView);
            number++;
        }
        mMainLinearLayout.addView(itemLinearLayout);
    }
}
