/*
 * Has no payload fields. The object is both the name registration and the type the parser returns.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

object OrderByPartsAuthorized : BaseEvent, EventData {
    override val event: String
        get() = "order.by_parts.authorized"
    override val eventClass: Class<out EventData>
        get() = OrderByPartsAuthorized::class.java
}
