/*
 * Acts as both event type and event, named "order.by_parts.pending", reporting its own class.
 */
package by.dorrinix.catalog.core.payment.events

import eventbus.Event
import eventbus.EventType

class OrderByPartsPending : EventType, Event {

    override fun getEvent(): String = "order.by_parts.pending"

    override fun getEventClass(): Class<out Event> = OrderByPartsPending::class.java

}
