/*
 * Has no payload fields. The object registers the event name and is the type the message parses
 * into.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

object OrderByPartsPending : BaseEvent, EventData {
    override val event: String
        get() = "order.by_parts.pending"
    override val eventClass: Class<out EventData>
        get() = OrderByPartsPending::class.java
}
