/*
 * Starts suspend blocks in the calling thread without going through a dispatcher. startCoroutine
 * hands the outcome to a completion continuation, whether that outcome is a value, a suspension or
 * an exception. invokeAndComplete makes the coroutine object its own completion and returns the
 * final value directly to the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import app.coroutines.internal.CompletedExceptionally
import app.coroutines.internal.CoroutineUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.t_2
import kotlinx.coroutines.internal.y_2

internal object CoroutineStarter {
    // Runs the block right away in the caller's thread, with the completion's thread context installed.
    fun <T, R> startCoroutine(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        // Every later resume goes to this probed continuation, not to the raw completion.
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            val oldValue = y_2.c(context, null)
            try {
                block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
            } finally {
                // This runs in finally, so the value taken from y_2.c is handed back even when the
                // block throws.
                y_2.a(context, oldValue)
            }
        } catch (e: Throwable) {
            actualCompletion.resumeWithException(e)
            // Returning here keeps the completion from being resumed a second time.
            return
        }
        // A suspended block resumes the completion on its own later; resuming it here too would
        // complete it twice.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            actualCompletion.resume(result as T)
        }
    }

    fun <T, R> invokeAndComplete(
        coroutine: t_2<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e: Throwable) {
            // A thrown exception is wrapped so that it takes the same state path as a normal
            // result.
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.O(result)
        return when {
            // An UNDECIDED state is reported to the caller as a suspension.
            state === CoroutineUtils.UNDECIDED -> COROUTINE_SUSPENDED
            state is CompletedExceptionally -> throw state.cause
            else -> CoroutineUtils.unwrap(state)
        }
    }
}
