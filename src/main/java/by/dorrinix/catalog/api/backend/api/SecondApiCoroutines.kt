/*
 * Suspend counterparts of three SecondApi calls, with the same paths and parameters. galleryClick
 * returns Response<Void>, so the status can be read when there is no body. userSelviVex and
 * upOffer return the decoded body and throw HttpException on a non-2xx reply.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.api.second.SelviVexResponse
import by.dorrinix.catalog.core.api.second.UpOfferRequest
import by.dorrinix.catalog.core.api.second.UpOfferResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SecondApiCoroutines {

    @POST("/offers/{id}/gallery-click")
    suspend fun galleryClick(
        @Header("Authorization") token: String?,
        @Path("id") id: Long?
    ): Response<Void>

    @GET("/user/{userId}/offers?include=permissions,constraints,product")
    suspend fun userSelviVex(
        @Header("Authorization") token: String?,
        @Path("userId") userId: Long?,
        @Query("schema") schema: String?,
        @Query("status") statuses: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("order") order: String?
    ): SelviVexResponse

    @POST("/offers/up")
    suspend fun upOffer(
        @Header("Authorization") token: String,
        @Body request: UpOfferRequest
    ): UpOfferResponse
}
