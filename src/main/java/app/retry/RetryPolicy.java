/*
 * Takes an input and its result, and returns the next input to retry, or null to stop.
 */
package app.retry;

import androidx.annotation.Nullable;

public interface RetryPolicy<TInput, TResult> {

    @Nullable
    TInput shouldRetry(TInput input, TResult result);

}
