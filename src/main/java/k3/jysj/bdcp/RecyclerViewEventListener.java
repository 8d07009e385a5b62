/*
 * Callback with a single method that receives the View of a clicked item.
 */
package k3.jysj.bdcp;

import android.view.View;

public interface RecyclerViewEventListener {
    public void onItemClick(View viewItem);
}
