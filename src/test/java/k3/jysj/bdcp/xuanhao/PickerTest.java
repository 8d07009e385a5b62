/*
 * Drives xh_main_Activity for one game per test, chosen by the "type" extra. The activity shows
 * three tabs: a picker of numbered circles in layout_1 to layout_4 with labels tv_1 to tv_4, plus
 * a results page and a rules page. btn_jx draws a random pick, and btn_AddCode saves a complete
 * pick to the MyData store "hjlhjlone" under "<game>_<n>". The helpers collect the circles of a
 * layout, the web views of the two web tabs, and everything saved so far.
 */
package k3.jysj.bdcp.xuanhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import k3.jysj.bdcp.MyData;
import k3.jysj.bdcp.R;
import k3.jysj.bdcp.webutil.ProgressWebView;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /**
     * Builds the activity through resume with the given game type.
     */
    private xh_main_Activity start(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), xh_main_Activity.class).putExtra("type", type);
        return Robolectric.buildActivity(xh_main_Activity.class, intent).setup().get();
    }

    /** The circles under a layout, in order. */
    static List<TextView> circles(View view) {
        // A pre-order walk, so circles come out in display order. Any TextView under the view is
        // counted, whatever it is for.
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(circles(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** The web views of the 开奖 and 玩法 tabs, once the pager has shown the last tab. */
    private static List<ProgressWebView> webTabs(xh_main_Activity activity) {
        ((ViewPager) activity.findViewById(R.id.viewpager_xh)).setCurrentItem(2);
        // Switching to the last tab and draining the looper makes the pager create the fragments
        // for every tab. Each fragment's view is searched, and the picker tab has no webView1, so
        // it is skipped. A fragment with no view would throw here.
        shadowOf(Looper.getMainLooper()).idle();
        List<ProgressWebView> found = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            ProgressWebView web = fragment.getView().findViewById(R.id.webView1);
            if (web != null) {
                found.add(web);
            }
        }
        return found;
    }

    private static Map<String, ?> saved() {
        // Reads the whole store as a map.
        return new MyData(RuntimeEnvironment.getApplication(), "hjlhjlone").getAll();
    }

    @Test
    public void pickingAndSavingAnSsqPick() {
        xh_main_Activity activity = start("ssq");
        TabLayout tabs = activity.findViewById(R.id.tab_xh);
        assertEquals(3, tabs.getTabCount());
        assertEquals("选号", tabs.getTabAt(0).getText());
        assertEquals("开奖", tabs.getTabAt(1).getText());
        assertEquals("玩法", tabs.getTabAt(2).getText());
        // For ssq the tip gives the minimums, the position label tv_1 is hidden, and there are 33
        // red and 16 blue circles.
        assertEquals("至少选择6个红球，1个蓝球", ((TextView) activity.findViewById(R.id.tv_xuanhao_tip)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_1).getVisibility());
        List<TextView> red = circles(activity.findViewById(R.id.layout_1));
        assertEquals(33, red.size());
        assertEquals(16, circles(activity.findViewById(R.id.layout_2)).size());

        // A tap selects a circle and turns its text white, and a second tap turns it back to red.
        red.get(4).performClick();
        assertEquals(Color.WHITE, red.get(4).getCurrentTextColor());
        red.get(4).performClick();
        assertEquals(Color.parseColor("#fa223f"), red.get(4).getCurrentTextColor());

        // Only red numbers: incomplete, nothing is saved.
        red.get(4).performClick();
        // One red number and no blue is incomplete, so the pick is not saved and no toast appears.
        activity.findViewById(R.id.btn_AddCode).performClick();
        assertTrue(saved().isEmpty());
        assertNull(ShadowToast.getLatestToast());

        // The random pick fills a complete ssq pick, 6 red numbers plus 1 blue, so 7 numbers are
        // saved under ssq_1.
        activity.findViewById(R.id.btn_jx).performClick();
        activity.findViewById(R.id.btn_AddCode).performClick();
        assertEquals("已添加到我的号码，如果开奖，系统会提醒您是否中奖", ShadowToast.getTextOfLatestToast());
        assertEquals(7, saved().get("ssq_1").toString().split(",").length);
        // The selection stays after saving, so a second save writes the same numbers under the
        // next index, ssq_2.
        activity.findViewById(R.id.btn_AddCode).performClick();
        assertEquals(saved().get("ssq_1"), saved().get("ssq_2"));
    }

    @Test
    public void randomPickRedrawsOnePerPosition() {
        xh_main_Activity activity = start("pls");
        // pls uses three positions, starting with 百位. The fourth label is hidden and layout_4
        // stays empty.
        assertEquals("百位", ((TextView) activity.findViewById(R.id.tv_1)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_4).getVisibility());
        // The random pick selects exactly one of the 9 circles in each position, so the save
        // stores three numbers.
        activity.findViewById(R.id.btn_jx).performClick();
        for (int id : new int[]{R.id.layout_1, R.id.layout_2, R.id.layout_3}) {
            int selected = 0;
            for (TextView circle : circles(activity.findViewById(id))) {
                selected += circle.getCurrentTextColor() == Color.WHITE ? 1 : 0;
            }
            assertEquals(9, circles(activity.findViewById(id)).size());
            assertEquals(1, selected);
        }
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.layout_4)).getChildCount());
        activity.findViewById(R.id.btn_AddCode).performClick();
        assertEquals(3, saved().get("pls_1").toString().split(",").length);
    }

    @Test
    public void resultsAndRulesTabsLoadTheGamesPages() {
        List<String> urls = new ArrayList<>();
        // Only membership is checked, because the order in which the fragment manager lists the
        // fragments is not fixed.
        for (ProgressWebView web : webTabs(start("dlt"))) {
            urls.add(web.getUrl());
        }
        assertTrue(urls.toString(), urls.contains("http://m.159cai.com/kj1/dlt.html?gid=50&pid=2018072"));
        assertTrue(urls.toString(), urls.contains("http://m.159cai.com/help/dlthelp.html"));
    }

    @Test
    public void backOnTheWebTabsStepsOnceAndWithoutHistoryGoesOn() {
        List<ProgressWebView> tabs = webTabs(start("qxc"));
        for (ProgressWebView web : tabs) {
            ShadowWebView page = shadowOf((android.webkit.WebView) web.getView());
            // Blocking descendants keeps focus on the ProgressWebView itself, so the dispatched
            // keys reach its own key handling rather than the inner view.
            web.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            web.requestFocus();
            page.setCanGoBack(true);
            // Down and up are both consumed while there is history, yet goBack runs only once for
            // the pair.
            assertTrue(web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertTrue(web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
            assertEquals(1, page.getGoBackInvocations());
            page.setCanGoBack(false);
            // Without history the key is not consumed, so back passes on to the activity.
            assertFalse(web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        }
        assertEquals(2, tabs.size());
    }
}
