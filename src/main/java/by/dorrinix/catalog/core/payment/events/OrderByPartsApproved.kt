/*
 * Serves as both event type and event, named "order.by_parts.approved" and reporting its own
 * class.
 */
package by.dorrinix.catalog.core.payment.events

import eventbus.Event
import eventbus.EventType

class OrderByPartsApproved : EventType, Event {

    override fun getEvent(): String = "order.by_parts.approved"

    override fun getEventClass(): Class<out Event> = OrderByPartsApproved::class.java
}
