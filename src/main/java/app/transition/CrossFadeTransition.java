/*
 * Fades from the target's current drawable to the new one by stacking both in a TransitionDrawable
 * and setting it on the target itself, which is why it returns true.
 */
package app.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public final class CrossFadeTransition implements ViewTransition<Drawable> {
    private final int duration;
    private final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Drawable current, TransitionTarget adapter) {
        Drawable currentDrawable = adapter.getCurrentDrawable();
        // With no drawable set yet, the fade starts from transparent, so the new image fades in
        // from empty.
        if (currentDrawable == null) {
            currentDrawable = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable td = new TransitionDrawable(new Drawable[] { currentDrawable, current });
        // When false, the first layer is drawn fully opaque and only the second layer fades in
        // over it.
        td.setCrossFadeEnabled(crossFadeEnabled);

        td.startTransition(duration);
        adapter.setDrawable(td);

        return true;
    }
}
