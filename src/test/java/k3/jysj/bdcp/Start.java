/*
 * Runs the app from the command line as a Robolectric test. It builds an intent for the activity
 * class named by the "activity" property, with string extras parsed from the "extras" property,
 * and shows that activity. If the activity is IndexActivity, it polls the main looper for the next
 * activity started and shows that one as well. `show` runs the full lifecycle and drains posted
 * tasks, then `print` writes the visible text and web-page URLs of the window to standard output.
 */
package k3.jysj.bdcp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would: mvn -q test -Dtest=Start. It launches IndexActivity, waits for
 * the remote config to answer, prints the screen that IndexActivity opened and starts it.
 * -Dactivity=MainActivity (a class under k3.jysj.bdcp) and -Dextras=type=ssq,... start another
 * screen of the manifest instead.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // The simple name is resolved under k3.jysj.bdcp, so an unknown name fails here with
        // ClassNotFoundException.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName("k3.jysj.bdcp." + System.getProperty("activity", "IndexActivity")));
        // Each pair is split at its first '=', so "url=a=b" gives key "url" and value "a=b". Pairs
        // without '=', including the empty default, are skipped, and every extra is a String.
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Activity activity = show(intent);
        if (activity instanceof IndexActivity) {
            Intent next = null;
            // Polls up to 100 times at 50 ms each, about 5 seconds. The sleep lets work on
            // background threads finish, and `idle` then runs the callbacks those threads posted
            // to the main looper.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("IndexActivity opened nothing");
                return;
            }
            System.out.println("IndexActivity opened " + next.getComponent().getClassName() + " " + next.getExtras());
            show(next);
        }
    }

    /**
     * `setup()` drives the activity through create, start and resume. The following `idle` runs
     * the tasks posted during those steps, so the printed tree reflects them.
     */
    private static Activity show(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * Walks the tree depth-first, and a non-visible view hides its whole subtree. A WebView is
     * tested before ViewGroup, so only its URL is printed and its children are not walked. A
     * TextView with empty text prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("[web page] " + ((WebView) view).getUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
