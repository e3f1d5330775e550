/*
 * Retrofit calls for the broadcasting service, each passing the caller's Authorization value
 * through unchanged and emitting one RxJava Single.
 */
package by.dorrinix.catalog.core.backend.api

import by.dorrinix.catalog.core.backend.entity.credit_card.AuthChannels
import by.dorrinix.catalog.core.backend.entity.credit_card.ChanelStatus
import by.dorrinix.catalog.core.backend.entity.credit_card.TokenResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface NotificationsApi {
    @POST("/broadcasting/token")
    fun token(@Header("Authorization") accessToken: String): Single<TokenResponse>

    /**
     * The reply maps each key, as the server returns it, to a ChanelStatus for the channels named
     * in AuthChannels.
     */
    @POST("/broadcasting/auth")
    fun auth(
        @Header("Authorization") accessToken: String,
        @Body authChannels: AuthChannels,
    ): Single<Map<String, ChanelStatus>>
}
