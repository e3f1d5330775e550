/*
 * Unchecked exception with no message or cause, so RuntimeException handlers catch it too.
 */
package by.dorrinix.catalog.cart.backend.exception

class EmptyInputException : RuntimeException()
