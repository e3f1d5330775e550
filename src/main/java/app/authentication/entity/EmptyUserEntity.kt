/*
 * Pairs an email with user credentials as a RegisterSocialOutcome.
 */
package app.authentication.entity

import by.dorrinix.authentication.core.entity.UserCredentials

data class EmptyUserEntity(
    val email: String,
    val userCredentials: UserCredentials,
) : RegisterSocialOutcome
