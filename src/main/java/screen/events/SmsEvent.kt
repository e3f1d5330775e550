/*
 * Data class carrying a code string, so equality compares the text.
 */
package screen.events

data class SmsEvent(val code: String)
