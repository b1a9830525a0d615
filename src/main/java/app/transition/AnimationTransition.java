package app.transition;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

/**
 * An {@link ViewTransition} that accepts an {@link AnimationBuilder} to run an {@link Animation}
 * on the {@link View} of the {@link TransitionTarget}.
 *
 * @param <R> The type of resource that might be set on the {@link TransitionTarget}.
 */
public final class AnimationTransition<R> implements ViewTransition<R> {
    private final AnimationBuilder animationBuilder;

    AnimationTransition(AnimationBuilder animationBuilder) {
        this.animationBuilder = animationBuilder;
    }

    @Override
    public boolean transition(R current, TransitionTarget adapter) {
        View view = adapter.getView();
        if (view != null) {
            view.clearAnimation();
            view.startAnimation(animationBuilder.build(view.getContext()));
        }
        return false;
    }

    interface AnimationBuilder {
        Animation build(Context context);
    }
}
