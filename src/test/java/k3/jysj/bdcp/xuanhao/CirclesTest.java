/*
 * Checks how xuanhaoUtil lays numbered circles out in rows inside a LinearLayout. AddHaoMa draws
 * display-only circles and marks the given numbers. AddHaoMa_Blue draws clickable circles that add
 * numbers to or remove them from the caller's list, and recolours each circle to match.
 */
package k3.jysj.bdcp.xuanhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CirclesTest {
    private final LinearLayout layout = new LinearLayout(RuntimeEnvironment.getApplication());

    @Test
    public void displayOnlyCirclesMarkTheGivenNumbers() {
        // Asks for 9 circles per row and 12 in all, numbered from 1, with "3" and "11" marked.
        // Marked circles have white text, the others red, and none reacts to taps.
        xuanhaoUtil.AddHaoMa(RuntimeEnvironment.getApplication(), layout, 9, 12, "3,11");
        assertEquals(2, layout.getChildCount()); // a full row of 9, then the other 3
        List<TextView> circles = PickerTest.circles(layout);
        assertEquals(12, circles.size());
        for (TextView circle : circles) {
            String number = circle.getText().toString();
            boolean marked = number.equals("3") || number.equals("11");
            assertEquals(number, marked ? Color.WHITE : Color.parseColor("#fa223f"), circle.getCurrentTextColor());
            assertFalse(circle.hasOnClickListeners());
        }
    }

    @Test
    public void blueCirclesToggleTheCallersList() {
        // Circles are numbered from 1, so index 1 is "2", already in the list and shown white.
        // Tapping index 6 appends "7". Tapping "2" removes it and turns it back to blue.
        List<String> picked = new ArrayList<>(Arrays.asList("2"));
        xuanhaoUtil.AddHaoMa_Blue(RuntimeEnvironment.getApplication(), layout, 9, 16, picked);
        List<TextView> circles = PickerTest.circles(layout);
        assertEquals(Color.WHITE, circles.get(1).getCurrentTextColor());
        circles.get(6).performClick();
        assertEquals(Arrays.asList("2", "7"), picked);
        assertEquals(Color.WHITE, circles.get(6).getCurrentTextColor());
        circles.get(1).performClick();
        assertEquals(Arrays.asList("7"), picked);
        assertEquals(Color.parseColor("#47bdf9"), circles.get(1).getCurrentTextColor());
    }
}
