/*
 * Checks that Adapter_kjHistory binds a draw's issue and time texts and turns openCode into one
 * ball view per number, and that binding another row replaces the old balls.
 */
package k3.jysj.bdcp.Adapter;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import k3.jysj.bdcp.R;
import k3.jysj.bdcp.entity.kaijiangEntity;

@RunWith(RobolectricTestRunner.class)
public class Adapter_kjHistoryTest {
    /**
     * Joins the text of every child of Layout_openCode as "[x]" pieces, so the order and count of
     * balls show in one string, e.g. "[05][06]".
     */
    private static String balls(Adapter_kjHistory.kaijiang_history_viewholder holder) {
        LinearLayout layout = holder.itemView.findViewById(R.id.Layout_openCode);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            text.append('[').append(((TextView) layout.getChildAt(i)).getText()).append(']');
        }
        return text.toString();
    }

    @Test
    public void rowsShowIssueTimeAndOneBallPerNumber() {
        // Gson fills the private kaijiangEntity fields from the JSON keys; the first openCode
        // mixes "," and "+" and still yields four balls, 01 to 04.
        List<kaijiangEntity> rows = Arrays.asList(new Gson().fromJson(
                "[{\"expect\":\"2018071\",\"time\":\"2018-06-21 21:15\",\"openCode\":\"01,02,03+04\"},"
                        + "{\"expect\":\"2018072\",\"time\":\"2018-06-24 21:15\",\"openCode\":\"05+06\"}]",
                kaijiangEntity[].class));
        Adapter_kjHistory adapter = new Adapter_kjHistory(RuntimeEnvironment.getApplication(), rows);
        Adapter_kjHistory.kaijiang_history_viewholder holder =
                adapter.onCreateViewHolder(new LinearLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(2, adapter.getItemCount());
        assertEquals("第2018071期", ((TextView) holder.itemView.findViewById(R.id.tv_kaijiang_expect)).getText().toString());
        assertEquals("开奖时间:2018-06-21 21:15", ((TextView) holder.itemView.findViewById(R.id.tv_kaijiang_time)).getText().toString());
        assertEquals("[01][02][03][04]", balls(holder));

        // A recycled holder shows only its new row's balls.
        adapter.onBindViewHolder(holder, 1);
        // Two balls, not six, so binding clears the previous row's views before adding new ones.
        assertEquals("[05][06]", balls(holder));
    }
}
