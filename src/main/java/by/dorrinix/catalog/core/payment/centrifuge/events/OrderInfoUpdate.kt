/*
 * Plain holder of an order key. It implements neither BaseEvent nor EventData.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

data class OrderInfoUpdate(
    val orderKey: String,
)
