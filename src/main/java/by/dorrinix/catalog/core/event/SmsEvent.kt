/*
 * Carries one non-null String code, which equals and hashCode compare by value.
 */
package by.dorrinix.catalog.core.event

data class SmsEvent(val code: String)
