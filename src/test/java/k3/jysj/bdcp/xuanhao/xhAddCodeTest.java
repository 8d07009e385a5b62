/*
 * Checks the xhAddCode save methods, one per game. Each method joins a pick into a comma-separated
 * string and stores it in MyData "hjlhjlone" under "<game>_<n>", where n is the index passed in,
 * and returns true. If any position or ball group is empty, it returns false and writes nothing.
 */
package k3.jysj.bdcp.xuanhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import k3.jysj.bdcp.MyData;

@RunWith(RobolectricTestRunner.class)
public class xhAddCodeTest {
    private final Context c = RuntimeEnvironment.getApplication();

    /**
     * Returns a mutable copy, so the methods under test receive an ordinary ArrayList.
     */
    private static List<String> l(String... numbers) {
        return new ArrayList<>(Arrays.asList(numbers));
    }

    @Test
    public void eachGameSavesItsFormat() {
        // Position games keep the first number of each position; ball games keep them all.
        assertTrue(xhAddCode.Add_ssc(c, 2, l("8", "3"), l("6"), l("5"), l("1"), l("7")));
        // The fifth position "5","6" keeps 5, which gives "1,2,3,4,5".
        assertTrue(xhAddCode.Add_plw(c, 1, l("1"), l("2"), l("3"), l("4"), l("5", "6")));
        assertTrue(xhAddCode.Add_pls(c, 1, l("9"), l("8", "1"), l("7")));
        assertTrue(xhAddCode.Add_fc3d(c, 3, l("1"), l("2"), l("3")));
        // dlt joins the front and back groups in that order. Two front numbers are accepted,
        // because only empty groups are refused.
        assertTrue(xhAddCode.Add_dlt(c, 1, l("01", "02"), l("03")));
        assertTrue(xhAddCode.Add_ssq(c, 1, l("1", "2", "3", "4", "5", "6"), l("16")));
        // qxc has seven positions. The last one, "7","8", keeps 7.
        assertTrue(xhAddCode.Add_qxc(c, 1, l("1"), l("2"), l("3"), l("4"), l("5"), l("6"), l("7", "8")));
        assertTrue(xhAddCode.Add_qlc(c, 1, l("1", "2", "30")));
        Map<String, ?> saved = new MyData(c, "hjlhjlone").getAll();
        assertEquals("8,6,5,1,7", saved.get("ssc_2"));
        assertEquals("1,2,3,4,5", saved.get("plw_1"));
        assertEquals("9,8,7", saved.get("pls_1"));
        assertEquals("1,2,3", saved.get("fc3d_3"));
        assertEquals("01,02,03", saved.get("dlt_1"));
        assertEquals("1,2,3,4,5,6,16", saved.get("ssq_1"));
        assertEquals("1,2,3,4,5,6,7", saved.get("qxc_1"));
        assertEquals("1,2,30", saved.get("qlc_1"));
    }

    @Test
    public void anIncompletePickIsRefused() {
        assertFalse(xhAddCode.Add_ssc(c, 1, l("1"), l("2"), l("3"), l(), l("5")));
        assertFalse(xhAddCode.Add_fc3d(c, 1, l("1"), l(), l("3")));
        assertFalse(xhAddCode.Add_dlt(c, 1, l("1"), l()));
        assertFalse(xhAddCode.Add_ssq(c, 1, l(), l("1")));
        assertFalse(xhAddCode.Add_qxc(c, 1, l("1"), l("2"), l("3"), l("4"), l("5"), l("6"), l()));
        assertFalse(xhAddCode.Add_qlc(c, 1, l()));
        // None of the refused calls wrote a key, not even the positions that were filled in before
        // the empty one.
        assertTrue(new MyData(c, "hjlhjlone").getAll().isEmpty());
    }
}
