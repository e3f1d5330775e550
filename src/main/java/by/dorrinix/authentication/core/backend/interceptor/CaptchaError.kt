/*
 * Defines an unchecked exception that carries no message or cause.
 */
package by.dorrinix.authentication.core.backend.interceptor

internal class CaptchaError : RuntimeException()
