/*
 * IOException subtype without a message, so catch blocks for IOException also catch it.
 */
package by.dorrinix.authentication.core.exception

import java.io.IOException

class NetworkException : IOException()
