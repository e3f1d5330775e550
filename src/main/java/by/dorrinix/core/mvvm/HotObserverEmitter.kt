/*
 * Adapts a plain callback into a flow collector that receives each value.
 */
package by.dorrinix.core.mvvm

import kotlinx.coroutines.flow.FlowCollector

class HotObserverEmitter<T>(private val action: (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        action(value)
    }
}
