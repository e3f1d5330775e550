package app.events2

/**
 * Represents an event model.
 */
interface Event {

    /**
     * Event name.
     */
    val event: String

    /**
     * Event model class.
     */
    val eventClass: Class<out FormattedEvent>
}
