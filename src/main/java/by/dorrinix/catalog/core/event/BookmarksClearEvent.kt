/*
 * Holds no fields, so only its type carries meaning, and equality is by identity.
 */
package by.dorrinix.catalog.core.event

class BookmarksClearEvent
