/*
 * Draws a row of numbered circles into a LinearLayout through Circles. The list overloads also
 * attach a click listener that keeps the caller's list in step with what is tapped: AddTextToList
 * toggles the tapped circle's text in that list, and the listener restyles the circle as selected
 * or unselected from the result. AddHaoMa and AddHaoMa_Blue differ only in the fourth
 * GenerateCircle argument (0 or 1) and in the drawables and colors they use.
 */
package k3.jysj.bdcp.xuanhao;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import k3.jysj.bdcp.Circles;
import k3.jysj.bdcp.R;

public class xuanhaoUtil
{
    /**
     * Splits a comma-separated string such as "3,15,22" into ["3", "15", "22"]. It passes null
     * instead of a listener, so no toggling is attached.
     */
    public static void AddHaoMa(Context context, LinearLayout layout, int row, int elementCount, String string)
    {
        List<String> list = new ArrayList<String>();
        String[] array = string.split(",");
        for(String s:array)
        {
            list.add(s);
        }
        Circles circles = new Circles(context,layout);
        circles.GenerateCircle(row,elementCount,list,0,null);
    }

    /**
     * The list is both passed to GenerateCircle and captured by the listener, so taps change the
     * caller's own list.
     */
    public static void AddHaoMa(final Context context, LinearLayout layout, int row, int elementCount, final List<String> list)
    {
        Circles circles = new Circles(context,layout);
        circles.GenerateCircle(row, elementCount, list,0, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TextView tv = ((TextView) v);
                String number=tv.getText().toString();
                // True means the number was just added, so the circle switches to the selected
                // drawable with white text; false restores the unselected look.
                boolean status = AddTextToList(number,list);
                if(status)
                {
                    tv.setBackground(context.getResources().getDrawable(R.drawable.xz_redcircle));
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                }
                else
                {
                    tv.setBackground(context.getResources().getDrawable(R.drawable.redcircle));
                    tv.setTextColor(Color.parseColor("#fa223f"));
                }
            }
        });
    }

    /**
     * Same as the list form of AddHaoMa, but passes 1 as the fourth GenerateCircle argument and
     * uses blue drawables and text color.
     */
    public static void AddHaoMa_Blue(final Context context, LinearLayout layout, int row, int elementCount, final List<String> list)
    {
        Circles circles = new Circles(context,layout);
        circles.GenerateCircle(row, elementCount, list, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                TextView tv = ((TextView) v);
                String number=tv.getText().toString();
                boolean status = AddTextToList(number,list);
                if(status)
                {
                    tv.setBackground(context.getResources().getDrawable(R.drawable.xz_bluecircle));
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                }
                else
                {
                    tv.setBackground(context.getResources().getDrawable(R.drawable.bluecircle));
                    tv.setTextColor(Color.parseColor("#47bdf9"));
                }
            }
        });
    }

    /**
     * Toggles a number in the list.
     * @param number number
     * @param list list
     * @return true if the number was added, false if it was removed
     */
    private static boolean AddTextToList(String number,List<String> list)
    {
        boolean retValue=true;
        if(list.contains(number))
        {
            // Scans by index and removes the entry equal to the tapped number; contains has
            // already confirmed it is present.
            for (int i = 0; i < list.size(); i++)
            {
                if (list.get(i).equals(number))
                {
                    list.remove(i);
                    retValue = false;
                }
            }
        }
        else
        {
            list.add(number);
        }
        return retValue;

    }
}
