package by.dorrinix.catalog.core.backend.api

import by.dorrinix.catalog.core.backend.entity.advertising_game.AdvertisingGameInfo
import by.dorrinix.catalog.core.backend.entity.user.UserFields
import by.dorrinix.catalog.core.backend.entity.user.UserName
import okhttp3.ResponseBody
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApi {
    /**
     * The X-API-VERSION: 2 header is fixed and sent on every call, together with the caller's
     * Authorization value.
     */
    @GET("/users/{user_id}")
    @Headers("X-API-VERSION: 2")
    fun getUserName(
        @Header("Authorization") accessToken: String,
        @Path("user_id") userId: String
    ): Observable<UserName>

    @GET("/promo-games")
    fun getPromoGames(@Header("Authorization") accessToken: String): Observable<List<AdvertisingGameInfo>>

    /**
     * gameId fills the path. The call returns the raw Response, so the caller reads the status
     * code itself.
     */
    @POST("/promo-games/{id}/confirm")
    fun confirmGame(
        @Header("Authorization") accessToken: String,
        @Path("id") gameId: String,
        @Body user: UserFields
    ): Observable<Response<ResponseBody>>
}
