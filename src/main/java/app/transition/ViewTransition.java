package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A functional interface that handles any animation that should appear when setting the contents of
 * a {@link TransitionTarget}.
 */
public interface ViewTransition<R> {
    interface TransitionTarget {

        /**
         * Returns the current {@link Drawable} or null if no {@link Drawable} is currently set.
         *
         * @see #setDrawable(Drawable)
         */
        @Nullable
        Drawable getCurrentDrawable();

        /**
         * Set the current {@link Drawable} to the given {@link Drawable}.
         *
         * @param drawable The given {@link Drawable}.
         * @see #getCurrentDrawable()
         */
        void setDrawable(Drawable drawable);

        View getView();
    }

    /**
     * Animates setting the resource on the target.
     *
     * @param current The resource to set on the target.
     * @param adapter The target on which to set the resource.
     * @return True if the ViewTransition already set the new resource on the target and false if
     * {@link TransitionTarget} should set it.
     */
    boolean transition(R current, TransitionTarget adapter);
}
