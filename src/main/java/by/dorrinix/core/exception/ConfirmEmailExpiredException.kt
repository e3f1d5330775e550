package by.dorrinix.core.exception

/**
 * Unchecked signal that an email confirmation has expired, with no message or data.
 */
class ConfirmEmailExpiredException : RuntimeException()
