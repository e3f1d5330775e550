/*
 * Wraps one LoginAdditionalEvent value as an event object with value-based equality.
 */
package by.dorrinix.authentication.core.bus.event

data class LoginClickEvent(val event: LoginAdditionalEvent)
