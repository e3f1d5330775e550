/*
 * Runtime error that requires a non-null message string at construction.
 */
package by.dorrinix.authentication.core.exception

class ProfileExistException(
    error: String
) : RuntimeException(error)
