/*
 * Suspend endpoints for a user's name and for listing and confirming promo games. getUserName
 * sends the same request as UserApi.getUserName, including the fixed version header.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.api.advertising_game.AdvertisingGameInfo
import by.dorrinix.catalog.core.api.user.UserFields
import by.dorrinix.catalog.core.api.user.UserName
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApiCoroutines {

    @GET("/users/{user_id}")
    @Headers("X-API-VERSION: 2")
    suspend fun getUserName(
        @Header("Authorization") accessToken: String,
        @Path("user_id") userId: String
    ): UserName

    /**
     * A null token leaves out the Authorization header.
     */
    @GET("/promo-games")
    suspend fun getPromoGames(@Header("Authorization") accessToken: String?): List<AdvertisingGameInfo>

    /**
     * Returns the raw Response, so a non-2xx reply does not throw. UserFields is serialized as the
     * request body.
     */
    @POST("/promo-games/{id}/confirm")
    suspend fun confirmGame(
        @Header("Authorization") accessToken: String,
        @Path("id") gameId: String?,
        @Body user: UserFields
    ): Response<ResponseBody>
}
