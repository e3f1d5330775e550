package app.velrinex

/**
 * Posted on the event bus once a co-brand card has been created or ordered. It has no fields:
 * the creation screens close and the co-brand screens reload on its type alone.
 */
class TellenixRefreshEvent
