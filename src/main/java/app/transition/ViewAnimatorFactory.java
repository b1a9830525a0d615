package app.transition;

import com.bumptech.glide.load.DataSource;

/**
 * An {@link TransitionFactory} for creating transitions that run a
 * {@link ViewAnimatorTransition.ViewAnimator} on the target's view.
 *
 * @param <R> The type of resource that may be animated.
 */

public final class ViewAnimatorFactory<R> implements TransitionFactory<R> {

    private ViewAnimatorTransition<R> viewAnimationTransition;

    private final ViewAnimatorTransition.ViewAnimator animator;

    public ViewAnimatorFactory(ViewAnimatorTransition.ViewAnimator animator) {
        this.animator = animator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ViewTransition<R> build(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == DataSource.MEMORY_CACHE
                || !isFirstResource) {
            return NoTransition.get();
        }
        if (viewAnimationTransition == null) {
            viewAnimationTransition = new ViewAnimatorTransition<>(animator);
        }
        return viewAnimationTransition;
    }
}
