/*
 * Exception exposing details; the attempts count is private and cannot be read outside the class.
 */
package by.dorrinix.authentication.core.exception

class TwoAuthWrongCodeException(
    val details: String?,
    private val attempts: Int
) : Exception()
