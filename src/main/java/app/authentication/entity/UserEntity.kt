/*
 * Pairs a User with its credentials as a RegisterSocialOutcome, compared by content.
 */
package app.authentication.entity

import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials

data class UserEntity(
    val user: User,
    val userCredentials: UserCredentials,
) : RegisterSocialOutcome
