/*
 * Supplies a cross-fade transition for Drawables, built through the nested Builder with a duration
 * in milliseconds (300 unless given) and a cross-fade flag (false unless set). Unlike the
 * animation factories it also fades non-first resources; only memory-cache loads get the no-op
 * transition. One CrossFadeTransition is created on first need and shared afterwards.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public final class CrossFadeFactory implements TransitionFactory<Drawable> {
    private final int duration;

    private CrossFadeTransition crossFadeTransition;

    /**
     * Handed on to TransitionDrawable.setCrossFadeEnabled by the transition.
     */
    private final boolean crossFadeEnabled;

    protected CrossFadeFactory(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public ViewTransition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // isFirstResource is ignored here, so a later resource loaded from disk or network still
        // fades in.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoTransition.get();
        }
        if (crossFadeTransition == null) {
            crossFadeTransition = new CrossFadeTransition(duration, crossFadeEnabled);
        }

        return crossFadeTransition;
    }

    /**
     * A builder that builds a {@link CrossFadeFactory}.
     */
    public static final class Builder {

        private final int duration;

        private boolean crossFadeEnabled;

        public Builder() {
            this(300);
        }

        public Builder(int durationMillis) {
            duration = durationMillis;
        }

        public Builder setCrossFadeEnabled(boolean isCrossFadeEnabled) {
            crossFadeEnabled = isCrossFadeEnabled;
            return this;
        }

        public CrossFadeFactory build() {
            return new CrossFadeFactory(duration, crossFadeEnabled);
        }
    }
}
