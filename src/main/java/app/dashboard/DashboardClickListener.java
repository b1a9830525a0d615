/*
 * Turns a view click into one of four static MypageMainViewHolder handlers, passing along the
 * dashboard entry and holder captured at construction; the type given at that point fixes which
 * handler runs.
 */
package app.dashboard;

import android.view.View;

import com.renrito.network.api.data.mypage.Menu;

public final class DashboardClickListener implements View.OnClickListener {

    public final int type;
    public final Menu.Data.Dashboard dashboard;
    public final MypageMainViewHolder host;

    public DashboardClickListener(final Menu.Data.Dashboard dashboard, final MypageMainViewHolder host, final int type) {
        this.type = type;
        this.dashboard = dashboard;
        this.host = host;
    }

    // Picks which of the holder's dashboard click handlers runs.
    @Override
    public void onClick(View v) {
        // type never changes after construction. 0, 1 and 2 each pick their own handler, and any
        // other value, e.g. 3 or -1, reaches onDashboardDefaultClick. The clicked View is not
        // used.
        switch (type) {
            case 0:
                MypageMainViewHolder.onDashboardClick(dashboard, host);
                return;
            case 1:
                MypageMainViewHolder.onDashboardSecondaryClick(dashboard, host);
                return;
            case 2:
                MypageMainViewHolder.onDashboardTertiaryClick(dashboard, host);
                return;
            default:
                MypageMainViewHolder.onDashboardDefaultClick(dashboard, host);
                return;
        }
    }
}
