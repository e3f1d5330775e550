/*
 * Runtime error with no message or cause; its type alone identifies the case.
 */
package by.dorrinix.authentication.core.exception

class ResetPasswordExpiredException : RuntimeException()
