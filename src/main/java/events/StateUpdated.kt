package events

/**
 * Event posted on the event bus when a payment step has written a new payment choice into the
 * checkout state and refreshed the total.
 */
class StateUpdated
