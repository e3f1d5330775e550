/*
 * Unchecked exception with no message or cause; only its type identifies it.
 */
package by.dorrinix.catalog.api.exception

class AccessoriesLoadingFailException : RuntimeException()
