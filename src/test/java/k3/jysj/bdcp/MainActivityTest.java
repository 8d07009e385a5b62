/*
 * Tests MainActivity's bottom navigation and the screens it reaches: Home opens first with its
 * news part and all four labels shown, each tab swaps or starts a screen, recreation keeps a
 * single fragment, Back on the chart tab walks the web history before warning, and Home and Me
 * rows open their screens or show toasts. One test follows a 大乐透 pick from the picker into "my
 * numbers".
 */
package k3.jysj.bdcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import k3.jysj.bdcp.me.me_Fragment;
import k3.jysj.bdcp.me.me_about_Activity;
import k3.jysj.bdcp.me.me_fankuiActivity;
import k3.jysj.bdcp.me.me_haoma_Activity;
import k3.jysj.bdcp.view.HomeFragment;
import k3.jysj.bdcp.view.NewsFragment;
import k3.jysj.bdcp.view.WebActivity;
import k3.jysj.bdcp.view.WebFragment;
import k3.jysj.bdcp.webutil.ProgressWebView;
import k3.jysj.bdcp.xuanhao.xh_main_Activity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own controller and activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private MainActivity activity;
    private BottomNavigationView navigation;

    @Before
    public void setUp() {
        activity = controller.setup().get();
        navigation = activity.findViewById(R.id.navigation_view);
    }

    /**
     * Selecting an item commits a fragment transaction asynchronously; idling the main looper lets
     * it finish before the container is read.
     */
    private Fragment select(int item) {
        navigation.setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentcontainer);
    }

    /**
     * Returns the next Intent the activity started, or null if the click started nothing.
     */
    private Intent click(View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Counts visible TextViews in the tree, skipping every subtree that is hidden; a shifting
     * navigation with hidden labels would give fewer than 4.
     */
    private static int visibleLabels(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        if (view instanceof TextView) {
            return 1;
        }
        int count = 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += visibleLabels(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    /**
     * Reads the decor view's private list of layout-change listeners by reflection; it fails if
     * the view has no listener info at all.
     */
    private static int layoutListeners(View decor) {
        List<?> listeners = ReflectionHelpers.getField(ReflectionHelpers.getField(decor, "mListenerInfo"), "mOnLayoutChangeListeners");
        return listeners.size();
    }

    /**
     * Dispatched through the activity, so the focused view sees the key before onKeyDown.
     */
    private void back(int action) {
        activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startsOnHomeWithEveryLabelShown() {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentcontainer);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.layout_News) instanceof NewsFragment);
        assertEquals(4, navigation.getMenu().size());
        assertEquals(4, visibleLabels(navigation));
    }

    @Test
    public void navigationSwapsScreens() {
        Fragment zstb = select(R.id.navigation_zstb);
        assertTrue(zstb instanceof WebFragment);
        // The chart tab's WebFragment loads this fixed URL into its ProgressWebView.
        assertEquals("http://m.78500.cn/zs/", ((ProgressWebView) zstb.getView().findViewById(R.id.webView1)).getUrl());
        // Baseline taken while the chart WebFragment is shown; the check after leaving it expects
        // exactly one listener fewer.
        int listeners = layoutListeners(activity.getWindow().getDecorView());

        // zjcx starts WebActivity with type "zjcx" and doesn't replace the fragment.
        navigation.setSelectedItemId(R.id.navigation_zjcx);
        Intent zjcx = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), zjcx.getComponent().getClassName());
        assertEquals("zjcx", zjcx.getStringExtra("type"));

        assertTrue(select(R.id.navigation_me) instanceof me_Fragment);
        assertEquals(listeners - 1, layoutListeners(activity.getWindow().getDecorView()));
        assertTrue(select(R.id.navigation_home) instanceof HomeFragment);
    }

    @Test
    public void recreatingKeepsOneScreen() {
        select(R.id.navigation_me);
        activity = controller.recreate().get();
        // One child means the restored fragment wasn't joined by a second, newly added one.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragmentcontainer)).getChildCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentcontainer) instanceof me_Fragment);
    }

    @Test
    public void backOnTheChartTabStepsOnceThenWarns() {
        ProgressWebView web = select(R.id.navigation_zstb).getView().findViewById(R.id.webView1);
        // The shadow sits on the platform WebView the X5 view wraps, so canGoBack and goBack calls
        // can be set and counted.
        ShadowWebView page = shadowOf((android.webkit.WebView) web.getView());
        // Blocking descendants lets the web view itself take focus and receive the Back keys.
        web.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        web.requestFocus();
        page.setCanGoBack(true);
        back(KeyEvent.ACTION_DOWN);
        back(KeyEvent.ACTION_UP);
        // With history, one Back press goes back exactly once and shows no exit toast.
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(null, ShadowToast.getLatestToast());
        page.setCanGoBack(false);
        back(KeyEvent.ACTION_DOWN);
        // Without history, the key-down alone brings the exit warning.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeTilesOpenWebPagesAndGameTilesThePicker() {
        View home = activity.findViewById(R.id.fragmentcontainer);
        // The first four tiles open WebActivity, the other six the number picker; tile i carries
        // types[i] as its "type" extra.
        int[] tiles = {R.id.grid_kjgg, R.id.grid_sztb, R.id.grid_mnyh, R.id.grid_btjs, R.id.grid_ssq,
                R.id.grid_dlt, R.id.grid_fc3d, R.id.grid_pls, R.id.grid_plw, R.id.grid_qxc};
        String[] types = {"kjgg", "sztb", "mnyh", "btjs", "ssq", "dlt", "fc3d", "pls", "plw", "qxc"};
        for (int i = 0; i < tiles.length; i++) {
            Intent intent = click(home, tiles[i]);
            assertEquals((i < 4 ? WebActivity.class : xh_main_Activity.class).getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }

        // 大乐透: a pick made in the picker the tile opens shows under 大乐透 in "my numbers".
        Activity picker = Robolectric.buildActivity(xh_main_Activity.class, click(home, R.id.grid_dlt)).setup().get();
        assertEquals("至少选择5前区，2后区", ((TextView) picker.findViewById(R.id.tv_xuanhao_tip)).getText().toString());
        // btn_jx makes a random pick and btn_AddCode saves it for me_haoma_Activity to show.
        picker.findViewById(R.id.btn_jx).performClick();
        picker.findViewById(R.id.btn_AddCode).performClick();
        Activity haoma = Robolectric.buildActivity(me_haoma_Activity.class).setup().get();
        // Seven views under 大乐透, the 5 front plus 2 back numbers the tip asks for.
        assertEquals(7, ((ViewGroup) haoma.findViewById(R.id.layout_dlt)).getChildCount());
    }

    @Test
    public void mePageRowsOpenTheirScreensOrToast() {
        View me = select(R.id.navigation_me).getView();
        assertEquals(me_haoma_Activity.class.getName(), click(me, R.id.layout_haoma).getComponent().getClassName());
        assertEquals(me_about_Activity.class.getName(), click(me, R.id.layout_guanyu).getComponent().getClassName());
        assertEquals(me_fankuiActivity.class.getName(), click(me, R.id.layout_fankui).getComponent().getClassName());
        // Both rows only toast: one after clearing the cache, the other because this version is
        // treated as the newest.
        me.findViewById(R.id.layout_qingchuhuanchun).performClick();
        assertEquals("清除成功!", ShadowToast.getTextOfLatestToast());
        me.findViewById(R.id.layout_update).performClick();
        assertEquals("当前已是最新版!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstBackOnlyWarns() {
        // true means the key was consumed, so the first Back only warns and the activity keeps
        // running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }
}
