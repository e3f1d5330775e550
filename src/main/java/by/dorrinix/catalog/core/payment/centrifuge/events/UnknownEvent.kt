/*
 * Fallback payload the parser returns when no registered event name matches an incoming message.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

data class UnknownEvent(val data: String? = null) : BaseEvent, EventData {
    override val event: String
        get() = ""
    override val eventClass: Class<out EventData>
        get() = UnknownEvent::class.java
}
