/*
 * Signals a filter type that is not handled; it carries no message.
 */
package by.dorrinix.catalog.core.exception

class UnsupportedFilterTypeException : RuntimeException()
