package app.transition;

import android.view.View;

/**
 * An {@link ViewTransition} that accepts a {@link ViewAnimator} to run an animation on the
 * {@link View} of the {@link TransitionTarget}.
 *
 * @param <R> The type of resource that might be set on the {@link TransitionTarget}.
 */
public final class ViewAnimatorTransition<R> implements ViewTransition<R> {
    private final ViewAnimator animator;

    public ViewAnimatorTransition(ViewAnimator animator) {
        this.animator = animator;
    }

    @Override
    public boolean transition(R current, TransitionTarget adapter) {
        if (adapter.getView() != null) {
            animator.animate(adapter.getView());
        }
        return false;
    }

    /**
     * Runs an animation on the given {@link View}.
     */
    public interface ViewAnimator {
        void animate(View view);
    }
}
