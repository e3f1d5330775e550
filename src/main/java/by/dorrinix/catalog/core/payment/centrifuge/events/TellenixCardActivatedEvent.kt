/*
 * Has no payload fields. The object registers the event name, and Gson parses matching messages
 * into this same class.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

object TellenixCardActivatedEvent : BaseEvent, EventData {
    override val event: String
        get() = "tellenix.card.activated"
    override val eventClass: Class<out EventData>
        get() = TellenixCardActivatedEvent::class.java
}
