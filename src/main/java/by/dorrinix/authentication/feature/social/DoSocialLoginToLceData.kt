/*
 * Wraps UserSocialCredentials from the social login stream in an Lce.Data tagged with that class
 * and returns it as Any for a shared stream.
 */
package by.dorrinix.authentication.feature.social

import by.dorrinix.authentication.core.entity.UserSocialCredentials
import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

class DoSocialLoginToLceData : Function<UserSocialCredentials, Any> {
    override fun apply(t: UserSocialCredentials): Any = Lce.Data(t, UserSocialCredentials::class.java)
}
