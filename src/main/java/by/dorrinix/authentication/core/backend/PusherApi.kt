/*
 * Declares Retrofit calls that register and remove a push token; each is a suspending POST that
 * sends the given access token as the Authorization header.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.DeleteTokenBody
import by.dorrinix.authentication.core.backend.body.PushTokenBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface PusherApi {

    @POST("/mobile/subscribe")
    suspend fun pushNotificationToken(
        @Header("Authorization") accessToken: String,
        @Body pushTokenBody: PushTokenBody,
    ): PushTokenBody

    /**
     * Returns the raw Response, so callers see the status even when the body is empty.
     */
    @POST("/mobile/unsubscribe")
    suspend fun deleteNotificationToken(
        @Header("Authorization") accessToken: String,
        @Body deleteTokenBody: DeleteTokenBody,
    ): Response<ResponseBody?>
}
