/*
 * Plain Exception without a message, outside both RuntimeException and the BackendBaseException
 * types.
 */
package by.dorrinix.authentication.core.exception

class TooManyRequestsException : Exception()
