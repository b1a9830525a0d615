/*
 * Adapts a Drawable transition factory to resources of any type R. Subclasses convert R to a
 * Bitmap, and each build asks the wrapped factory for a Drawable transition and wraps it. At
 * transition time the bitmap is placed in a BitmapDrawable made with the view's Resources, the
 * wrapped transition runs on it, and its return value is passed through.
 */
package app.transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public abstract class BitmapTransitionFactory<R> implements TransitionFactory<R> {
    private final TransitionFactory<Drawable> factory;

    protected abstract Bitmap toBitmap(R data);

    public BitmapTransitionFactory(TransitionFactory<Drawable> factory) {
        this.factory = factory;
    }

    @Override
    public ViewTransition<R> build(DataSource dataSource, boolean isFirstResource) {
        ViewTransition<Drawable> drawableTransition = factory.build(dataSource, isFirstResource);
        // A new wrapper is allocated on every build, even when the wrapped factory hands back its
        // shared instance.
        return new BitmapDrawableTransition(drawableTransition);
    }

    private final class BitmapDrawableTransition implements ViewTransition<R> {

        private final ViewTransition<Drawable> drawableTransition;

        BitmapDrawableTransition(ViewTransition<Drawable> drawableTransition) {
            this.drawableTransition = drawableTransition;
        }

        @Override
        public boolean transition(R current, TransitionTarget adapter) {
            Resources resources = adapter.getView().getResources();
            BitmapDrawable drawable = new BitmapDrawable(resources, toBitmap(current));
            return drawableTransition.transition(drawable, adapter);
        }
    }
}
