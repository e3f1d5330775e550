/*
 * Passes every value unchanged to the wrapped collector; FlowUtils.handleErrors wraps its
 * downstream emitter in it.
 */
package by.dorrinix.core.network

import kotlinx.coroutines.flow.FlowCollector

class ErrorForwardingCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
