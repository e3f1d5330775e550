/*
 * Has no payload fields. The object names the event and also serves as the class Gson parses it
 * into.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

object OrderByPartsApproved : BaseEvent, EventData {
    override val event: String
        get() = "order.by_parts.approved"
    override val eventClass: Class<out EventData>
        get() = OrderByPartsApproved::class.java
}
