/*
 * Declares an unchecked exception, raised by ErrorsTransformerV2 when a response has HTTP 401.
 */
package by.dorrinix.catalog.core.backend.error

class AuthenticationExpiredException : RuntimeException()
