package app.events2

/**
 * Represents the decoded payload of an event, the model class an [Event] names.
 */
interface FormattedEvent
