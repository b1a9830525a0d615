/*
 * Handler callback that scrolls a GnbScrollSelector to a fixed position on the UI thread whenever
 * any message arrives. The selector, position and smooth-scroll flag it uses are captured at
 * construction.
 */
package app.category2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.renrito.gnb.selector.scroll.GnbScrollSelector;

public final class ScrollSelectHandler implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {
        // The scroll runs only when the selector's context is an Activity that is not finishing;
        // otherwise the message is ignored.
        if (scrollSelector.getContext() instanceof Activity) {
            if (!((Activity) scrollSelector.getContext()).isFinishing()) {
                ((Activity) scrollSelector.getContext()).runOnUiThread(() -> {
                    GnbScrollSelector.scrollToPosition(scrollSelector, position, smoothScroll);
                });
            }
        }
        // Returning false tells Handler the message was not consumed, so the Handler's own
        // handleMessage still runs.
        return false;
    }

    public ScrollSelectHandler(
            final GnbScrollSelector scrollSelector,
            final int position,
            final boolean smoothScroll) {
        super();

        this.scrollSelector = scrollSelector;
        this.position = position;
        this.smoothScroll = smoothScroll;
    }

    public final GnbScrollSelector scrollSelector;
    public final int position;
    public final boolean smoothScroll;
}
