package by.dorrinix.core.mvvm

import androidx.appcompat.app.AppCompatActivity
import flows.flowWhenStarted
import kotlinx.coroutines.flow.Flow

// Collects only while the activity's lifecycle allows it
suspend fun <T> registerObserverCollector(flow: Flow<T>, owner: AppCompatActivity, action: (T) -> Unit) {
    // This suspends until the flow completes or the calling coroutine is cancelled.
    flow.flowWhenStarted(owner.lifecycle).collect(ObserverEmitter(action))
}
