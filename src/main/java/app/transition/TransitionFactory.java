/*
 * Chooses a ViewTransition from where a resource was loaded and whether it is the first.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {
    ViewTransition<R> build(DataSource dataSource, boolean isFirstResource);
}
