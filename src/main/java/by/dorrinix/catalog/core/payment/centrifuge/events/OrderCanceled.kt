/*
 * Has no payload fields. The object is both the registered name and the parsed type.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

object OrderCanceled : BaseEvent, EventData {
    override val event: String
        get() = "order.canceled"
    override val eventClass: Class<out EventData>
        get() = OrderCanceled::class.java
}
