/*
 * Requests the user through the API's Rx call with the token formatted as "Bearer <token>". Any
 * error is replaced by the Single that InternetErrorMapper builds, cast to User.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.backend.InternetErrorMapper
import by.dorrinix.authentication.core.entity.User
import io.reactivex.Single

internal class UserRxFetcher(private val manager: OnlinerAccountManagerBase) :
    (String) -> Single<User> {
    override fun invoke(token: String) =
        manager.authBackend.api.getUserRx("Bearer %s".format(token))
            .onErrorResumeNext { e: Throwable -> InternetErrorMapper(e).cast(User::class.java) }

}
