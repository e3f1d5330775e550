package events

/**
 * Event posted on the event bus when the guest checkout shows its courier delivery step.
 */
class DeliveryScreenOpenedEvent
