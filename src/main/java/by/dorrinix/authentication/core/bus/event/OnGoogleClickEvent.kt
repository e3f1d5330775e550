/*
 * Declares an event class with no fields, whose type alone carries its meaning.
 */
package by.dorrinix.authentication.core.bus.event

class OnGoogleClickEvent
