/*
 * Sends a click on a ReviewGuideDialog button to one of two static dialog handlers, chosen by a
 * mode fixed at construction.
 */
package app.deal;

import android.view.View;

public final class  ModeClickListener implements View.OnClickListener
{
    public final int mode;

    public final ReviewGuideDialog target;

    public ModeClickListener(final ReviewGuideDialog target, final int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final View v)
    {
        // Only mode 0 means later; every other value, negative ones included, goes to the review
        // handler.
        switch (mode)
        {
            case 0 :
                ReviewGuideDialog.onLaterClicked(target, v);
                break;

            default :
                ReviewGuideDialog.onReviewClicked(target, v);
                break;
        }
    }
}
