/*
 * Forwards user requests to UserApi, turning the raw access token into an authorization value with
 * BackendAuthenticatorInterceptor.formatAuthorization. Results come back without any error
 * transformation.
 */
package by.dorrinix.catalog.core.backend.model.user

import by.dorrinix.catalog.core.backend.api.UserApi
import by.dorrinix.catalog.core.backend.entity.advertising_game.AdvertisingGameInfo
import by.dorrinix.catalog.core.backend.entity.user.UserFields
import by.dorrinix.catalog.core.backend.entity.user.UserName
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response

class UserApiModel(private val userApi: UserApi) {

    fun confirmGame(accessToken: String, gameId: String, user: UserFields): Observable<Response<ResponseBody>> = userApi
        .confirmGame(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), gameId, user)

    /**
     * An empty token sends null instead of a formatted value, so no authorization is passed in
     * that case.
     */
    fun getPromoGames(accessToken: String): Observable<List<AdvertisingGameInfo>> = userApi
        .getPromoGames(if (accessToken.isEmpty()) null else BackendAuthenticatorInterceptor.formatAuthorization(accessToken))

    fun getUserName(accessToken: String, userId: String): Observable<UserName> = userApi
        .getUserName(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), userId)
}
