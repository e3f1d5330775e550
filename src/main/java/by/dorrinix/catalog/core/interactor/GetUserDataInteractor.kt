/*
 * Supplies the current user's name, returning a copy cached in storage when there is one, and
 * otherwise requesting it with the account's access token and caching whatever comes back.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.user.UserName
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.user.UserApiModel
import by.dorrinix.catalog.core.storage.user.UserNameStorage

import io.reactivex.Observable

class GetUserDataInteractor internal constructor(
        private val userNameStorage: UserNameStorage,
        private val userModel: UserApiModel,
        private val accountModel: AccountModel) {

    fun fetchUserName(): Observable<UserName> {
        // With no signed-in user the id falls back to 0 and is sent as the string "0".
        val userId = accountModel.user()?.id ?: 0L
        userNameStorage.userName?.let {
            return Observable.just(it)
        }

        return accountModel
                .accessTokenOrError()
                .flatMap { accessToken -> userModel.getUserName(accessToken, userId.toString()) }
                .map {
                    // Storing the name here lets the next call return it without a request.
                    userNameStorage.userName = it
                    it
                }
    }
}
