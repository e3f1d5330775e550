/*
 * Signals a parameter content type that is not handled; it carries no message.
 */
package by.dorrinix.catalog.core.exception

class UnsupportedParameterContentTypeException : RuntimeException()
