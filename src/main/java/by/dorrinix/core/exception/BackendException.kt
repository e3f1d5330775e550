/*
 * Unchecked exception for backend failures that carry only a message text.
 */
package by.dorrinix.core.exception

class BackendException(message: String?) : RuntimeException(message)
