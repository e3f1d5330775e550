package by.dorrinix.catalog.core.bus

import eventbus.EventBus

/**
 * The bus handed out by Dagger. It keeps no subject of its own: every event goes to the app-wide
 * EventBus, where the presenters listen.
 */
class RxBus {

    fun send(event: Any) {
        EventBus.post(event)
    }
}
