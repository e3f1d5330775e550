package app.events2

/**
 * Represents an event model.
 */
interface Event2 {

    /**
     * Event name.
     */
    val event: String

    /**
     * Event model class.
     */
    val eventClass: Class<out FormattedEvent>
}
