/*
 * Wraps each UserApiCoroutines call in a cold flow that emits the single response and runs the
 * call on Dispatchers.IO, with the access token sent in the form "Bearer <token>".
 */
package by.dorrinix.catalog.core.backend.model.user

import by.dorrinix.catalog.api.backend.api.UserApiCoroutines
import by.dorrinix.catalog.core.api.user.UserFields

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserApiModelCoroutines(private val userApi: UserApiCoroutines) {

    /**
     * Nothing is requested until the returned flow is collected, and each collection calls the API
     * again.
     */
    suspend fun confirmGame(
        accessToken: String,
        gameId: String?,
        user: UserFields
    ) = flow {
        emit(
            userApi.confirmGame(
                "Bearer %s".format(accessToken),
                gameId,
                user
            )
        )
    }.flowOn(Dispatchers.IO)

    suspend fun getPromoGames(accessToken: String) = flow {
        emit(
            userApi.getPromoGames(
                if (accessToken.isEmpty()) {
                    // An empty token passes null instead of a bare "Bearer " value.
                    null
                } else {
                    "Bearer %s".format(accessToken)
                }
            )
        )
    }.flowOn(Dispatchers.IO)

    suspend fun getUserName(accessToken: String, userId: String) =
        flow {
            emit(
                userApi.getUserName(
                    "Bearer %s".format(accessToken),
                    userId
                )
            )
        }.flowOn(Dispatchers.IO)
}
