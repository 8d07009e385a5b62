/*
 * Builds a number-picking screen for the game code passed in the "type" argument. onCreateView
 * reads that code, binds up to seven rows of labels and containers, and fills each row with
 * numbered circles through xuanhaoUtil. Each row is tied to one of List_1 to List_7, and the click
 * listeners xuanhaoUtil attaches add or remove tapped numbers in those same list objects, so the
 * lists track the current picks. The random button clears and refills the lists and redraws the
 * rows. The add button hands the lists for the current type to xhAddCode and counts successful
 * saves in CodeKeyNo.
 */
package k3.jysj.bdcp.xuanhao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import k3.jysj.bdcp.MyData;
import k3.jysj.bdcp.R;

public class xh_xh_Fragment extends Fragment implements View.OnClickListener
{
    private LinearLayout layout_1,layout_2,layout_3,layout_4,layout_5,layout_6,layout_7;
    private TextView tv_1,tv_2,tv_3,tv_4,tv_5,tv_6,tv_7,tv_xuanhao_tip;
    private Button btn_jx,btn_AddCode;
    /**
     * Key number passed to each xhAddCode call. It starts at 1 and rises only after a save returns
     * true, so a failed save reuses the same number: the first save gets 1 and the next successful
     * one gets 2.
     */
    private int CodeKeyNo=1;
    /**
     * Game code read from the arguments; setTip, LoadTv, LoadHaoMa, RamShuzi and AddCodeData all
     * branch on it. A code none of them knows leaves the hint empty, draws no rows and makes the
     * add button do nothing.
     */
    private String type="";

    /**
     * Selected numbers per row, held as strings. The same list objects go to the circle click
     * listeners and to xhAddCode, and RamShuzi clears them in place rather than creating new
     * lists.
     */
    List<String> List_1 = new ArrayList<String>();
    List<String> List_2 = new ArrayList<String>();
    List<String> List_3 = new ArrayList<String>();
    List<String> List_4 = new ArrayList<String>();
    List<String> List_5 = new ArrayList<String>();
    List<String> List_6 = new ArrayList<String>();
    List<String> List_7 = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Read before anything else because LoadTv, LoadHaoMa and setTip all branch on it. The
        // fragment must be created with arguments holding "type": if it is missing, type is null
        // and the later equals calls and string switch throw NullPointerException.
        type = getArguments().getString("type");
        View v = inflater.inflate(R.layout.fragment_xh_xh, container, false);
        // Views are bound first because the three loaders below write into them.
        initView(v);
        LoadTv();
        LoadHaoMa();
        setTip();
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean retValue;
        int id = item.getItemId();
        // The toolbar home button finishes the hosting activity; any other item goes to the
        // default handling.
        if(id== android.R.id.home)
        {
            getActivity().finish();
            retValue = true;
        }
        else
        {
            retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

    private void initView(View v)
    {
        layout_1=(LinearLayout)v.findViewById(R.id.layout_1);
        layout_2=(LinearLayout)v.findViewById(R.id.layout_2);
        layout_3=(LinearLayout)v.findViewById(R.id.layout_3);
        layout_4=(LinearLayout)v.findViewById(R.id.layout_4);
        layout_5=(LinearLayout)v.findViewById(R.id.layout_5);
        layout_6=(LinearLayout)v.findViewById(R.id.layout_6);
        layout_7=(LinearLayout)v.findViewById(R.id.layout_7);
        tv_1=(TextView)v.findViewById(R.id.tv_1);
        tv_2=(TextView)v.findViewById(R.id.tv_2);
        tv_3=(TextView)v.findViewById(R.id.tv_3);
        tv_4=(TextView)v.findViewById(R.id.tv_4);
        tv_5=(TextView)v.findViewById(R.id.tv_5);
        tv_6=(TextView)v.findViewById(R.id.tv_6);
        tv_7=(TextView)v.findViewById(R.id.tv_7);
        tv_xuanhao_tip=(TextView)v.findViewById(R.id.tv_xuanhao_tip);
        btn_jx=(Button)v.findViewById(R.id.btn_jx);
        btn_AddCode=(Button)v.findViewById(R.id.btn_AddCode);
        // Both buttons route to onClick, which dispatches on the view id.
        btn_jx.setOnClickListener(this);
        btn_AddCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.btn_AddCode:
                AddCodeData();
                break;
            case R.id.btn_jx:
                RamShuzi();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the hint shown above the rows from the game code; an unknown code leaves the hint
     * empty.
     */
    private void setTip()
    {
        String tip="";
        switch (type)
        {
            case "ssc":
                tip="每位至少选择1个号码";
                break;
            case "fc3d":
                tip="每位至少选择1个号码";
                break;
            case "ssq":
                tip="至少选择6个红球，1个蓝球";
                break;
            case "dlt":
                tip="至少选择5前区，2后区";
                break;
            case "pls":
                tip="每位至少选择1个号码";
                break;
            case "plw":
                tip="每位至少选择1个号码";
                break;
            case "qxc":
                tip="每位至少选择1个号码";
                break;
            case "qlc":
                tip="至少选择7个号码";
                break;
            default:
                break;
        }
        tv_xuanhao_tip.setText(tip);
    }

    /**
     * Names the position rows for the digit games and hides every label for dlt, ssq and qlc.
     * "qxc" matches no branch, so its seven labels keep whatever the layout gives them.
     */
    private void LoadTv()
    {
        if(type.equals("ssc") || type.equals("plw"))
        {
            tv_1.setText("万位");
            tv_2.setText("千位");
            tv_3.setText("百位");
            tv_4.setText("十位");
            tv_5.setText("个位");
            tv_6.setVisibility(View.GONE);
            tv_7.setVisibility(View.GONE);
        }
        else if(type.equals("fc3d") || type.equals("pls"))
        {
            tv_1.setText("百位");
            tv_2.setText("十位");
            tv_3.setText("个位");
            tv_4.setVisibility(View.GONE);
            tv_5.setVisibility(View.GONE);
            tv_6.setVisibility(View.GONE);
            tv_7.setVisibility(View.GONE);
        }
        else if(type.equals("dlt") || type.equals("ssq") || type.equals("qlc"))
        {
            tv_1.setVisibility(View.GONE);
            tv_2.setVisibility(View.GONE);
            tv_3.setVisibility(View.GONE);
            tv_4.setVisibility(View.GONE);
            tv_5.setVisibility(View.GONE);
            tv_6.setVisibility(View.GONE);
            tv_7.setVisibility(View.GONE);
        }
    }

    /**
     * Fills only the rows the game uses. The element counts (9, 35, 12, 33, 16, 30) are the same
     * upper bounds RamShuzi draws from for each type. Only dlt and ssq get a second row, which is
     * drawn with AddHaoMa_Blue.
     */
    private void LoadHaoMa()
    {
        if(type.equals("ssc") || type.equals("plw"))
        {
            //万，千，百，十，个
            xuanhaoUtil.AddHaoMa(getActivity(),layout_1,9,9,List_1);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_2,9,9,List_2);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_3,9,9,List_3);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_4,9,9,List_4);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_5,9,9,List_5);
        }
        else if(type.equals("fc3d") || type.equals("pls"))
        {
            //百，十，个
            xuanhaoUtil.AddHaoMa(getActivity(),layout_1,9,9,List_1);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_2,9,9,List_2);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_3,9,9,List_3);
        }
        else if(type.equals("dlt"))
        {
            //红，蓝
            xuanhaoUtil.AddHaoMa(getActivity(),layout_1,9,35,List_1);
            xuanhaoUtil.AddHaoMa_Blue(getActivity(),layout_2,9,12,List_2);
        }
        else if(type.equals("ssq"))
        {
            //红，蓝
            xuanhaoUtil.AddHaoMa(getActivity(),layout_1,9,33,List_1);
            xuanhaoUtil.AddHaoMa_Blue(getActivity(),layout_2,9,16,List_2);
        }
        else if(type.equals("qlc"))
        {
            //红
            xuanhaoUtil.AddHaoMa(getActivity(),layout_1,6,30,List_1);
        }
        else if(type.equals("qxc"))
        {
            xuanhaoUtil.AddHaoMa(getActivity(),layout_1,9,9,List_1);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_2,9,9,List_2);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_3,9,9,List_3);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_4,9,9,List_4);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_5,9,9,List_5);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_6,9,9,List_6);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_7,9,9,List_7);
        }
    }

    /**
     * Generates a random pick. It clears all seven lists and containers and seeds each list with
     * one digit. For the pool games it replaces those seeds with distinct draws, then rebuilds
     * only the rows that type uses.
     */
    private void RamShuzi()
    {
        // All seven rows are reset whatever the type, so rows a game does not use stay empty after
        // the redraw.
        List_1.clear();List_2.clear();List_3.clear();List_4.clear();List_5.clear();List_6.clear();List_7.clear();
        layout_1.removeAllViews();layout_2.removeAllViews();layout_3.removeAllViews();
        layout_4.removeAllViews();layout_5.removeAllViews();layout_6.removeAllViews();layout_7.removeAllViews();

        // Each value is 1 + (int)(random * 9), so it lies from 1 to 9. For example, random 0.0
        // gives 1, and random 0.999 gives 1 + 8.991, which truncates to 9.
        int num_1 = (int)(1+Math.random()*(9-1+1));
        int num_2 = (int)(1+Math.random()*(9-1+1));
        int num_3 = (int)(1+Math.random()*(9-1+1));
        int num_4 = (int)(1+Math.random()*(9-1+1));
        int num_5 = (int)(1+Math.random()*(9-1+1));
        int num_6 = (int)(1+Math.random()*(9-1+1));
        int num_7 = (int)(1+Math.random()*(9-1+1));
        List_1.add(Integer.toString(num_1));
        List_2.add(Integer.toString(num_2));
        List_3.add(Integer.toString(num_3));
        List_4.add(Integer.toString(num_4));
        List_5.add(Integer.toString(num_5));
        List_6.add(Integer.toString(num_6));
        List_7.add(Integer.toString(num_7));

        // The digit games keep the single seeded value per row from above.
        if(type.equals("ssc") || type.equals("plw"))
        {
            //万，千，百，十，个
            xuanhaoUtil.AddHaoMa(getActivity(),layout_1,9,9,List_1);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_2,9,9,List_2);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_3,9,9,List_3);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_4,9,9,List_4);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_5,9,9,List_5);
        }
        else if(type.equals("fc3d") || type.equals("pls"))
        {
            //百，十，个
            xuanhaoUtil.AddHaoMa(getActivity(),layout_1,9,9,List_1);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_2,9,9,List_2);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_3,9,9,List_3);
        }
        else if(type.equals("dlt"))
        {
            //红，蓝
            List_1.clear();List_2.clear();
            // Draws until five distinct values from 1 to 35 are held, skipping repeats. The seeded
            // values were cleared just before, so they cannot count toward the five.
            while (List_1.size() < 5)
            {
                int number = (int)(1 + Math.random() * (35 - 1 + 1));
                if (!List_1.contains(Integer.toString(number)))
                {
                    List_1.add(Integer.toString(number));
                }
            }

            // Same rejection loop for two distinct values from 1 to 12.
            while (List_2.size() < 2)
            {
                int number = (int)(1 + Math.random() * (12 - 1 + 1));
                if (!List_2.contains(Integer.toString(number)))
                {
                    List_2.add(Integer.toString(number));
                }
            }
            xuanhaoUtil.AddHaoMa(getActivity(),layout_1,9,35,List_1);
            xuanhaoUtil.AddHaoMa_Blue(getActivity(),layout_2,9,12,List_2);
        }
        else if(type.equals("ssq"))
        {
            //红，蓝
            List_1.clear();List_2.clear();
            while (List_1.size() < 6)
            {
                int number = (int)(1 + Math.random() * (33 - 1 + 1));
                if (!List_1.contains(Integer.toString(number)))
                {
                    List_1.add(Integer.toString(number));
                }
            }
            // Only one value is drawn here, so no repeat check is needed.
            int numberBlue = (int)(1 + Math.random() * (16 - 1 + 1));
            List_2.add(Integer.toString(numberBlue));

            xuanhaoUtil.AddHaoMa(getActivity(),layout_1,9,33,List_1);
            xuanhaoUtil.AddHaoMa_Blue(getActivity(),layout_2,9,16,List_2);
        }
        else if(type.equals("qlc"))
        {
            //红
            List_1.clear();
            // Draws until seven distinct values from 1 to 30 are held, skipping repeats.
            while (List_1.size() < 7)
            {
                int numberRed = (int)(1 + Math.random() * (30 - 1 + 1));
                if(!List_1.contains(Integer.toString(numberRed)))
                {
                    List_1.add(Integer.toString(numberRed));
                }
            }
            xuanhaoUtil.AddHaoMa(getActivity(),layout_1,6,30,List_1);
        }
        else if(type.equals("qxc"))
        {
            // qxc uses all seven rows, each keeping its one seeded digit.
            xuanhaoUtil.AddHaoMa(getActivity(),layout_1,9,9,List_1);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_2,9,9,List_2);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_3,9,9,List_3);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_4,9,9,List_4);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_5,9,9,List_5);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_6,9,9,List_6);
            xuanhaoUtil.AddHaoMa(getActivity(),layout_7,9,9,List_7);
        }
    }

    /**
     * Saves the current picks through the xhAddCode method for the game code, passing only the
     * lists that game uses. Whether the save succeeds is decided there; a false result, or an
     * unknown code, shows nothing.
     */
    private void AddCodeData()
    {
        boolean IsSuccess=false;
        switch (type)
        {
            case "ssc":
                IsSuccess=xhAddCode.Add_ssc(getActivity(),CodeKeyNo,List_1,List_2,List_3,List_4,List_5);
                break;
            case "fc3d":
                IsSuccess=xhAddCode.Add_fc3d(getActivity(),CodeKeyNo,List_1,List_2,List_3);
                break;
            case "dlt":
                IsSuccess=xhAddCode.Add_dlt(getActivity(),CodeKeyNo,List_1,List_2);
                break;
            case "ssq":
                IsSuccess=xhAddCode.Add_ssq(getActivity(),CodeKeyNo,List_1,List_2);
                break;
            case "pls":
                IsSuccess=xhAddCode.Add_pls(getActivity(),CodeKeyNo,List_1,List_2,List_3);
                break;
            case "plw":
                IsSuccess=xhAddCode.Add_plw(getActivity(),CodeKeyNo,List_1,List_2,List_3,List_4,List_5);
                break;
            case "qxc":
                IsSuccess=xhAddCode.Add_qxc(getActivity(),CodeKeyNo,List_1,List_2,List_3,List_4,List_5,List_6,List_7);
                break;
            case "qlc":
                IsSuccess=xhAddCode.Add_qlc(getActivity(),CodeKeyNo,List_1);
                break;
            default:
                break;
        }
        if(IsSuccess)
        {
            // Only a successful save advances the key and shows the confirmation toast.
            CodeKeyNo++;
            Toast.makeText(getActivity(),"已添加到我的号码，如果开奖，系统会提醒您是否中奖",Toast.LENGTH_LONG).show();
            // Built with the hosting activity after each successful save; its result is not kept.
            new MyData(getActivity(),"hjlhjlone").getAll();
        }
    }
}
