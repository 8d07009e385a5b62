/*
 * Checks three pages of the "me" section under Robolectric. The saved-numbers page reads each
 * game's picks from the MyData store "hjlhjlone" and lays them out per game. The feedback button
 * shows a toast, and the about page opens with the app name.
 */
package k3.jysj.bdcp.me;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import k3.jysj.bdcp.MyData;
import k3.jysj.bdcp.R;
import k3.jysj.bdcp.xuanhao.xhAddCode;

@RunWith(RobolectricTestRunner.class)
public class MePagesTest {
    /**
     * Reads the text of each direct child in order, and assumes that every child is a TextView.
     */
    private static List<String> balls(LinearLayout layout) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            texts.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void myNumbersShowsTheSavedPicks() {
        Context c = RuntimeEnvironment.getApplication();
        // Saves index 1 of dlt. Per the format in xhAddCodeTest, this stores the five front
        // numbers followed by the two back numbers, "01,02,03,04,05,06,07", under "dlt_1".
        xhAddCode.Add_dlt(c, 1, Arrays.asList("01", "02", "03", "04", "05"), Arrays.asList("06", "07"));
        // Keys are read as "<game>_<n>" for n from 1 up to the number of saved picks.
        new MyData(c, "hjlhjlone").put("qlc_2", "1,2,3");
        new MyData(c, "hjlhjlone").put("dlt_2", "08,09");
        me_haoma_Activity activity = Robolectric.buildActivity(me_haoma_Activity.class).setup().get();
        // dlt_1 and dlt_2 are both read, so the layout shows the seven numbers of the first pick
        // and then "08" and "09" from the second.
        assertEquals(Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09"), balls(activity.findViewById(R.id.layout_dlt)));
        assertEquals(Arrays.asList("1", "2", "3"), balls(activity.findViewById(R.id.layout_qlc)));
        // Nothing was saved for ssq, so its layout holds a single placeholder circle.
        assertEquals(Arrays.asList("暂无号码"), balls(activity.findViewById(R.id.layout_ssq)));
    }

    @Test
    public void feedbackSubmits() {
        me_fankuiActivity activity = Robolectric.buildActivity(me_fankuiActivity.class).setup().get();
        activity.findViewById(R.id.btn_fankui).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsItsPage() {
        me_about_Activity activity = Robolectric.buildActivity(me_about_Activity.class).setup().get();
        // The first child of android.R.id.content is the root of the inflated page, and its first
        // child is expected to show the app name.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) page.getChildAt(0)).getText().toString());
    }
}
