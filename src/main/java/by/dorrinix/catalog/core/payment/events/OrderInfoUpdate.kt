/*
 * Immutable value holding one order key, with data-class equality and copying.
 */
package by.dorrinix.catalog.core.payment.events

data class OrderInfoUpdate(val orderKey: String)
