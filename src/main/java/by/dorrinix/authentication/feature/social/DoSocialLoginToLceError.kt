/*
 * Turns a social login failure into an Lce.Error tagged with UserSocialCredentials, which matches
 * the tag of the data mapper.
 */
package by.dorrinix.authentication.feature.social

import by.dorrinix.authentication.core.entity.UserSocialCredentials
import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

class DoSocialLoginToLceError : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any = Lce.Error(t, UserSocialCredentials::class.java)
}
