/*
 * Signals that cities were not created; it carries no message or cause.
 */
package by.dorrinix.catalog.core.exception.backend

class CitiesNotCreatedException : RuntimeException()
