/*
 * Builds view transitions that start an Android Animation, given either as a resource id that is
 * loaded against the view's context or as a ready Animation instance. Loads from the memory cache,
 * and any resource after the first, get the shared no-op transition. Otherwise one
 * AnimationTransition is created on first need and returned on every later call, so all targets of
 * a factory share the same builder.
 */
package app.transition;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

/**
 * An {@link TransitionFactory} for creating transitions that start
 * {@link android.view.animation.Animation} objects on the target's view.
 *
 * @param <R> The type of resource that may be animated.
 */
public final class AnimationFactory<R> implements TransitionFactory<R> {
    /**
     * Decides whether each run loads a fresh Animation or reuses one instance; see the two nested
     * builders below.
     */
    private final AnimationTransition.AnimationBuilder animationFactory;

    private AnimationTransition animationTransition;

    public AnimationFactory(int resourceId) {
        this(new ResourceAnimationBuilder(resourceId));
    }

    public AnimationFactory(Animation animation) {
        this(new AnimationInstanceBuilder(animation));
    }

    AnimationFactory(AnimationTransition.AnimationBuilder animationFactory) {
        this.animationFactory = animationFactory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ViewTransition<R> build(DataSource dataSource, boolean isFirstResource) {
        // Memory-cache hits and non-first resources skip the animation; for example,
        // build(MEMORY_CACHE, true) and build(REMOTE, false) both return the no-op transition.
        if (dataSource == DataSource.MEMORY_CACHE
            || !isFirstResource) {
            return NoTransition.get();
        }
        // Created once and then reused; the field has a raw type, which is why the unchecked cast
        // below is needed.
        if (animationTransition == null) {
            animationTransition = new AnimationTransition(animationFactory);
        }
        return (ViewTransition<R>) animationTransition;
    }

    private static final class ResourceAnimationBuilder implements AnimationTransition.AnimationBuilder {
        private final int resourceId;

        ResourceAnimationBuilder(int resourceId) {
            this.resourceId = resourceId;
        }

        @Override
        public Animation build(Context context) {
            // Loads a new Animation from the resource each time a transition runs, so each view
            // gets its own instance.
            return AnimationUtils.loadAnimation(context, resourceId);
        }
    }

    private static final class AnimationInstanceBuilder implements AnimationTransition.AnimationBuilder {
        private final Animation animation;

        AnimationInstanceBuilder(Animation animation) {
            this.animation = animation;
        }

        @Override
        public Animation build(Context context) {
            // Returns the same Animation object on every call, so every view animated through this
            // factory shares it.
            return animation;
        }
    }
}
