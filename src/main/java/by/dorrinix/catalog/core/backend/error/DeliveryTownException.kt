/*
 * Declares an unchecked exception that carries no message or cause.
 */
package by.dorrinix.catalog.core.backend.error

class DeliveryTownException : RuntimeException()
