package by.dorrinix.core.bus

import eventbus.EventBus
import io.reactivex.Observable

/**
 * The app-wide bus under the name that screens, rows and the account code call statically. Every
 * event goes to [EventBus], so a listener on either name hears it; [events] is that same stream.
 */
object RxBus {

    val events: Observable<Any>
        get() = EventBus.publisher

    fun send(event: Any) = EventBus.post(event)

    fun post(event: Any) = EventBus.post(event)

    fun publish(event: Any) = EventBus.post(event)
}
