/*
 * Supplies the ordered list of events that the parser matches incoming event names against.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

interface EventsContainer {
    val eventsList: List<BaseEvent>
}
