/*
 * Throwable with no message or fields, so callers can only match its type.
 */
package api.errors

class UnauthorizedException : Throwable()
