package events

/**
 * Event posted on the event bus when a payment step has refreshed its cards, so that error marks
 * shown for the step are cleared.
 */
class ClearErrors
