/*
 * Captures a deal row's adapter, deal, position and three label strings when the listener is
 * built, so a tap forwards exactly those values to PersonalDealAdapter.sendDealClickLog.
 */
package app.deal;

import android.view.View;

import com.renrito.data.Deal;

/**
 *
 * - 딜 데이터 클릭 리스너.
 *
 */
public final class DealClickListener implements View.OnClickListener
{
    public final PersonalDealAdapter handler;

    public final Deal deal;

    public final int position;

    public final String category;

    public final String source;

    public final String label;

    public DealClickListener(final PersonalDealAdapter adapter, final Deal deal, final int position, final String category, final String source, final String label)
    {
        this.handler = adapter;
        this.deal = deal;
        this.position = position;
        this.category = category;
        this.source = source;
        this.label = label;
    }

    @Override
    public final void onClick(final View v)
    {
        // The static logger takes the adapter as an argument; because every field is final, a row
        // that shows another deal or position needs a new listener.
        PersonalDealAdapter.sendDealClickLog(handler, deal, position, category, source, label);
    }
}
