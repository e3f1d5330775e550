/*
 * Returns the user name from the in-memory holder when it is set. Otherwise it fetches the name
 * with an access token and stores the result in the holder for later calls.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.user.UserName
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.user.UserApiModel
import io.reactivex.Observable
import app.user.UserNameHolder

class UserNameInteractor(
    private val userNameCache: UserNameHolder,
    private val userApi: UserApiModel,
    private val account: AccountModel
) {
    fun getUserName(): Observable<UserName> {
        // When account.user() is null, the id falls back to 0 and "0" is still sent.
        val userId = account.user()?.id ?: 0L

        // The holder is read when getUserName is called, not when the Observable is subscribed.
        return userNameCache.userName?.let {
            Observable.just(it)
        }
            ?: account.accessTokenOrError()
                .flatMap {
                    userApi.getUserName(it, userId.toString())
                }
                .map { userName ->
                    userName.also { userNameCache.userName = it }
                }
    }
}
