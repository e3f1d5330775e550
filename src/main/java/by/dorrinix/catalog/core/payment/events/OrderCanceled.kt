/*
 * Acts as both event type and event, named "order.canceled", reporting its own class.
 */
package by.dorrinix.catalog.core.payment.events

import eventbus.Event
import eventbus.EventType

class OrderCanceled : EventType, Event {

    override fun getEvent(): String = "order.canceled"

    override fun getEventClass(): Class<out Event> = OrderCanceled::class.java
}
