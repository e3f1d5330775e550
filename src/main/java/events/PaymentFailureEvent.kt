package events

/**
 * Event posted on the event bus when the guest checkout shows its cashless payment step.
 */
class PaymentFailureEvent
