package by.dorrinix.core.exception

/**
 * Checked exception for too many requests, with no message and no cause.
 */
class TooManyRequestsException : Exception()
