/*
 * Pairs an event name with the EventData class used for its payload.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

interface BaseEvent {

    val event: String
    val eventClass: Class<out EventData>

}
