/*
 * Starts suspend lambdas, and continuations that already exist, through their interceptor with a
 * cancellable resume. If anything throws while starting, the exception is first reported to the
 * completion continuation and then rethrown to the caller. Each overload differs only in how the
 * coroutine is created before that shared interceptor-and-resume step.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.resumeCancellableWith

internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) =
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // The completion sees the failure first, and the rethrow still lets the caller see the
        // exception.
        completion.resumeWithException(e)
        throw e
    }

internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>, onCancellation: ((Throwable) -> Unit)? = null) =
    try {
        // onCancellation is handed to the cancellable resume; the default null passes no handler.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
        throw e
    }

/**
 * The receiver is already a created continuation, so only interception and the cancellable resume
 * remain.
 */
internal fun Continuation<Unit>.startCoroutineCancellable(completion: Continuation<*>) = try {
    intercepted().resumeCancellableWith(Result.success(Unit))
} catch (e: Throwable) {
    completion.resumeWith(Result.failure(e))
    throw e
}
