/*
 * Carries no data; as a plain class, two separate instances never compare equal.
 */
package by.dorrinix.catalog.core.event

class BookmarkUpdateEvent
