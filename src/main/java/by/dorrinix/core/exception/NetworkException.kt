package by.dorrinix.core.exception

import java.io.IOException

/**
 * IOException for a network failure, with no message and no cause.
 */
class NetworkException : IOException()
