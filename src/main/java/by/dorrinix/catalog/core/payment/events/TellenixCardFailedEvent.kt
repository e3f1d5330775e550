/*
 * Serves as both event type and event, named "tellenix.card.failed" and reporting its own class.
 */
package by.dorrinix.catalog.core.payment.events

import eventbus.Event
import eventbus.EventType

class TellenixCardFailedEvent : EventType, Event {

    override fun getEvent(): String = "tellenix.card.failed"

    override fun getEventClass(): Class<out Event> = TellenixCardFailedEvent::class.java

}
