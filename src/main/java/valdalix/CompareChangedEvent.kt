package valdalix

/**
 * Posted on the app's event bus when the comparison list changes; listings reload on it.
 */
class CompareChangedEvent
