/*
 * Lets one listener class serve several views: the stored type picks which BestListActivity static
 * action a click runs.
 */
package app.bestlist;

import android.view.View;

import com.renrito.home.best.BestListActivity;

// Routes clicks to BestListActivity; the type selects the action.
public final class BestListClickListener implements View.OnClickListener {
    public final int type;

    public final BestListActivity activity;

    public BestListClickListener(BestListActivity bestListActivity, int i) {
        this.type = i;
        this.activity = bestListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        BestListActivity bestListActivity = this.activity;
        // Type 0 retries loading; every other value, not just 1, scrolls to the top.
        switch (i) {
            case 0:
                BestListActivity.retryLoad(bestListActivity);
                break;
            default:
                BestListActivity.scrollToTop(bestListActivity);
                break;
        }
    }
}
