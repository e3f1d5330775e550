/*
 * Serves as both event type and event, named "tellenix.card.activated" and reporting its own
 * class.
 */
package by.dorrinix.catalog.core.payment.events

import eventbus.Event
import eventbus.EventType

class TellenixCardActivatedEvent : EventType, Event {

    override fun getEvent(): String = "tellenix.card.activated"

    override fun getEventClass(): Class<out Event> = TellenixCardActivatedEvent::class.java

}
