/*
 * Routes a view's touch events to one of two static handlers on Review3ChannelMainFragment, picked
 * by the mode fixed at construction.
 */
package app.review.channel;

import android.view.MotionEvent;
import android.view.View;

public final class OnTouchDispatcher implements View.OnTouchListener {
    public final int mode;

    public final Review3ChannelMainFragment host;

    public OnTouchDispatcher(Review3ChannelMainFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        int i = this.mode;
        Review3ChannelMainFragment fragment = this.host;
        // Only 0 selects onFollowerTouch, and every other mode falls to onStickyTouch. Returning
        // false leaves the event unconsumed, so the view's own touch handling still runs.
        switch (i) {
            case 0:
                Review3ChannelMainFragment.onFollowerTouch(fragment, motionEvent);
                return false;
            default:
                Review3ChannelMainFragment.onStickyTouch(fragment, motionEvent);
                return false;
        }
    }
}
