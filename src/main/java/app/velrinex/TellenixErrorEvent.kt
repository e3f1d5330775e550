/*
 * Carries a single error message as a value compared by content.
 */
package app.velrinex

data class TellenixErrorEvent(val message: String)
