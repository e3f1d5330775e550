/*
 * Unchecked exception without message or cause, distinguished only by its type.
 */
package by.dorrinix.catalog.api.exception

class CitiesNotCreatedException(): RuntimeException()
