package app.transition;

import com.bumptech.glide.load.DataSource;

/**
 * {@link ViewTransition} that makes no change to an {@link ViewTransition.TransitionTarget}'s
 * contents.
 *
 * @param <R> The type of resource that may be animated.
 */
public final class NoTransition<R> implements ViewTransition<R> {
    static final NoTransition<?> noTransition = new NoTransition<>();
    private static final NoTransitionFactory noTransitionFactory = new NoTransitionFactory();

    /** Returns a non-null NoTransitionFactory. */
    @SuppressWarnings({ "unchecked" })
    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) noTransitionFactory;
    }

    /** Returns a non-null {@link ViewTransition} that does not perform any actual transition. */
    @SuppressWarnings({ "unchecked" })
    public static <R> ViewTransition<R> get() {
        return (ViewTransition<R>) noTransition;
    }

    @SuppressWarnings("UnusedParameters")
    @Override
    public boolean transition(Object data, TransitionTarget adapter) {
        return false;
    }

    public static final class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public ViewTransition<R> build(DataSource dataSource, boolean isFirstResource) {
            return NoTransition.get();
        }
    }
}
