package by.dorrinix.catalog.core.storage

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import timber.log.Timber

/**
 * The small callbacks of the sync and event-bus streams, told apart by [id]. As a mapper it ends a
 * finished sync step with true, as [SynchronizeSuccessMapper] does; as a consumer of the event bus
 * it only logs the event it receives.
 */
class TaskDispatcher(private val id: Int) : Function<Any, Boolean>, Consumer<Any> {

    override fun apply(value: Any): Boolean = SynchronizeSuccessMapper.apply(value)

    override fun accept(event: Any) {
        Timber.d("event bus (%d): %s", id, event)
    }
}
