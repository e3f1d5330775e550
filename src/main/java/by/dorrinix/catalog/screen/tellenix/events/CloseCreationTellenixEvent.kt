/*
 * Carries no data; only its type tells it apart from other events.
 */
package by.dorrinix.catalog.screen.tellenix.events

class CloseCreationTellenixEvent
