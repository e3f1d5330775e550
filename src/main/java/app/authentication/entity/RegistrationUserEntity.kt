/*
 * Holds an email and UserId, with equality comparing both fields.
 */
package app.authentication.entity

import by.dorrinix.authentication.core.entity.UserId

data class RegistrationUserEntity(
    val email: String,
    val userId: UserId,
)
