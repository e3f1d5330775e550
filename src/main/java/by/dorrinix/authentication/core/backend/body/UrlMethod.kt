/*
 * Enumerates the two HTTP methods, POST and GET, as named constants.
 */
package by.dorrinix.authentication.core.backend.body

enum class UrlMethod {
    POST,
    GET
}
