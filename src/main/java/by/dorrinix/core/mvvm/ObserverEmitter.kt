/*
 * Wraps a callback as a flow collector, invoking it for every emitted value.
 */
package by.dorrinix.core.mvvm

import kotlinx.coroutines.flow.FlowCollector

class ObserverEmitter<T>(private val action: (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        action(value)
    }
}
