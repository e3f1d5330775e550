/*
 * Serves as both event type and event, named "order.by_parts.canceled" and reporting its own
 * class.
 */
package by.dorrinix.catalog.core.payment.events

import eventbus.Event
import eventbus.EventType

class OrderByPartsCanceled : EventType, Event {

    override fun getEvent(): String = "order.by_parts.canceled"

    override fun getEventClass(): Class<out Event> = OrderByPartsCanceled::class.java
}
