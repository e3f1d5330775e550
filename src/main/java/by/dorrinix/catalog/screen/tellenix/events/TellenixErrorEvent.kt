/*
 * Immutable event holding one message, with equality by that message.
 */
package by.dorrinix.catalog.screen.tellenix.events

data class TellenixErrorEvent(val message: String)
