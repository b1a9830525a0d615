/*
 * Bitmap-typed form of the bitmap transition factory: the resource already is a Bitmap, so it
 * passes through unchanged and the parent wraps it.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class IdentityBitmapTransitionFactory extends BitmapTransitionFactory<Bitmap> {

    public IdentityBitmapTransitionFactory(@NonNull TransitionFactory<Drawable> factory) {
        super(factory);
    }

    @NonNull
    @Override
    protected final Bitmap toBitmap(@NonNull Bitmap data) {
        return data;
    }
}
