/*
 * Has no payload fields. The object gives the event name and is its own result class.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

object OrderByPartsCanceled : BaseEvent, EventData {
    override val event: String
        get() = "order.by_parts.canceled"
    override val eventClass: Class<out EventData>
        get() = OrderByPartsCanceled::class.java
}
