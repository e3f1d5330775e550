package app.events2

/**
 * Represents event that doesn't have corresponding implementation of [FormattedEvent].
 */
data class UnknownEvent(val data : String? = null) : Event, FormattedEvent {

    /**
     * Returns an empty name and its own class, because no other FormattedEvent applies.
     */
    override val event: String
        get() = ""

    override val eventClass: Class<out FormattedEvent>
        get() = UnknownEvent::class.java
}
