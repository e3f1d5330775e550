package events

/**
 * Event posted on the event bus when a card has been added; the payment step then loads the saved
 * cards again.
 */
class CardAddedEvent
