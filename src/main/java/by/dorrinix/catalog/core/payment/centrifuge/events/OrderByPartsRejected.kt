/*
 * Has no payload fields. The object registers the event name and is also its own parsed result
 * type.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

object OrderByPartsRejected : BaseEvent, EventData {
    override val event: String
        get() = "order.by_parts.rejected"
    override val eventClass: Class<out EventData>
        get() = OrderByPartsRejected::class.java
}
