package app.retry;

public final class Retrier {

    // Applies the function and keeps retrying with the input returned by the policy until it returns null or the retries run out.
    public static <TInput, TResult, TException extends Throwable> TResult retry(int retryCount, TInput input, CachingInfo<TInput, TResult, TException> functionInterface, RetryPolicy<TInput, TResult> retryPolicy)
        throws TException {
        // A zero or negative count means exactly one call, and the policy is never asked.
        if (retryCount < 1) {
            return functionInterface.apply(input);
        }

        TResult result;
        do {
            result = functionInterface.apply(input);

            if ((input = retryPolicy.shouldRetry(input, result)) == null) {
                return result;
            }

            // retryCount is the total number of calls: with 3, apply runs at most three times, and
            // the last policy answer is discarded.
            retryCount--;
        } while (retryCount >= 1);

        return result;
    }

}
