/*
 * Unchecked exception carrying no message or cause, identified by type alone.
 */
package by.dorrinix.catalog.api.exception

class DeliveryTownException(): RuntimeException()
