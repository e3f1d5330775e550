package events

/**
 * Event posted on the event bus when the payment step has loaded the saved cards into the card
 * cache.
 */
class CardsChangedEvent
