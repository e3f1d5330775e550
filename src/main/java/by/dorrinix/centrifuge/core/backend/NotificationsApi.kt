/*
 * Retrofit endpoints on the broadcasting backend. Both are POST calls that send the given
 * Authorization header value as passed. auth also sends AuthChannels as the body and returns the
 * decoded response as a map.
 */
package by.dorrinix.centrifuge.core.backend

import by.dorrinix.centrifuge.core.entity.notifications.AuthChannels
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface NotificationsApi {

    @POST("/broadcasting/token")
    suspend fun token(@Header("Authorization") accessToken: String): Any

    @POST("/broadcasting/auth")
    suspend fun auth(@Header("Authorization") accessToken: String, @Body authChannels: AuthChannels): Map<String, Any>

}
