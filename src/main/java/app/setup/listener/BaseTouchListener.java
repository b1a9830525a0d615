/*
 * Touch listener that casts its stored BaseActivity to the concrete setup screen chosen by type
 * and forwards the event there.
 */
package app.setup.listener;

import android.view.MotionEvent;
import android.view.View;

import com.renrito.setup.SetupActivity;
import com.renrito.setup.SetupNotifyActivity;
import com.renrito.wmpwebmanager.BaseActivity;

// Routes touches to the setup screens; the type selects the target. Always consumes the event.
public final class BaseTouchListener implements View.OnTouchListener {
    public final int type;

    /**
     * Held as the common base type and narrowed only when a touch arrives.
     */
    public final BaseActivity activity;

    public BaseTouchListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.type;
        BaseActivity baseActivity = this.activity;
        // Type 0 needs a SetupActivity and any other type a SetupNotifyActivity; a mismatched
        // activity throws ClassCastException on the first touch, not at construction.
        switch (i) {
            case 0:
                ((SetupActivity) baseActivity).handleTouch(motionEvent);
                return true;
            default:
                ((SetupNotifyActivity) baseActivity).onAdvertisementSwitchTouch(view, motionEvent);
                return true;
        }
    }
}
