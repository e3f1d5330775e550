/*
 * Suspend form of the app-feedback call. Because it returns Response, non-2xx statuses come back
 * as values instead of being thrown as HttpException.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.api.review.AppReview
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ReviewApiCoroutines {

    @POST("/applications/reviews")
    suspend fun sendAppReview(
        @Header("Authorization") token: String?,
        @Body appReview: AppReview
    ): Response<ResponseBody>
}
