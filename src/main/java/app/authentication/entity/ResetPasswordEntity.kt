/*
 * Holds a path and key, with equality comparing both fields.
 */
package app.authentication.entity

data class ResetPasswordEntity(
    val path: String,
    val key: String,
)
