package adapters;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;

/** Binding adapters the media bindings call: a click guarded against repeats, and visibility by flag. */
public final class BindingAdapters {
    private static final long SINGLE_CLICK_INTERVAL_MS = 500L;
    private static long lastClickTime;

    private BindingAdapters() {
    }

    public static void setGlobalSingleClickListener(View view, View.OnClickListener listener) {
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime < SINGLE_CLICK_INTERVAL_MS) {
                return;
            }
            lastClickTime = now;
            listener.onClick(v);
        });
    }

    public static void setVisibleIf(View view, boolean visible, Animation showAnimation, Animation hideAnimation) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (view.getVisibility() == visibility) {
            return;
        }
        Animation animation = visible ? showAnimation : hideAnimation;
        if (animation != null) {
            view.startAnimation(animation);
        }
        view.setVisibility(visibility);
    }
}
