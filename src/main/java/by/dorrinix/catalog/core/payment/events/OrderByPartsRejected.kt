/*
 * Serves as both event type and event, named "order.by_parts.rejected" and reporting its own
 * class.
 */
package by.dorrinix.catalog.core.payment.events

import eventbus.Event
import eventbus.EventType

class OrderByPartsRejected : EventType, Event {

    override fun getEvent(): String = "order.by_parts.rejected"

    override fun getEventClass(): Class<out Event> = OrderByPartsRejected::class.java
}
