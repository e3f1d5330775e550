/*
 * Suspends while collecting the flow, handing each value to the callback until it ends.
 */
package by.dorrinix.core.mvvm

import kotlinx.coroutines.flow.Flow

internal suspend fun <T> registerHotObserverCollector(flow: Flow<T>, action: (T) -> Unit) {
    flow.collect(HotObserverEmitter(action))
}
