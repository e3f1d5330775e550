/*
 * Adds a flow operator that catches failures of the upstream flow, logs them, hands them to a
 * suspending action and then completes normally. Exceptions thrown by downstream collectors are
 * recorded by the inner collector and rethrown untouched. Cancellation is also rethrown once the
 * collecting coroutine is inactive. Two plain-argument overloads delegate to the extension.
 */
package by.dorrinix.core.network

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import logging.Logger

object FlowUtils {

    fun <T> Flow<T>.handleErrors(action: suspend (Throwable) -> Unit): Flow<T> {
        return flow {
            // Lets the outer catch tell a downstream failure apart from an upstream one by
            // identity.
            var downstreamError: Throwable? = null
            try {
                this@handleErrors.collect(ErrorForwardingCollector(object : FlowCollector<T> {
                    override suspend fun emit(value: T) {
                        try {
                            this@flow.emit(value)
                        } catch (e: Throwable) {
                            downstreamError = e
                            throw e
                        }
                    }
                }))
            } catch (throwable: Throwable) {
                if (throwable === downstreamError) throw throwable
                // A cancellation while the coroutine is still active is treated as an upstream
                // error.
                if (throwable is CancellationException && !currentCoroutineContext().isActive) throw throwable
                // Errors of the upstream flow are logged and handed to the action instead of being rethrown
                Logger.e(throwable)
                action(throwable)
            }
        }
    }

    /**
     * The same, called with the flow and the action as plain arguments, in either order.
     */
    fun <T> handleErrors(action: suspend (Throwable) -> Unit, flow: Flow<T>): Flow<T> = flow.handleErrors(action)

    @JvmName("handleErrorsOf")
    fun <T> handleErrors(flow: Flow<T>, action: suspend (Throwable) -> Unit): Flow<T> = flow.handleErrors(action)
}
