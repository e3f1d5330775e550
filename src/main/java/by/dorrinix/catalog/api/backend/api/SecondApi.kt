/*
 * Declares Retrofit endpoints for offers: creating, editing, validating, listing, changing status,
 * raising, complaints and click tracking, plus per-user counters. Most calls wrap their result in
 * n_2. Three of them (offersNew, secondCounters and addComplaint) are suspend functions that
 * return the decoded body directly. Include lists fixed in the path strings are sent together with
 * the @Query arguments, which Retrofit appends after them.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.api.second.ChangeOfferStatus
import by.dorrinix.catalog.core.api.second.ComplaintReason
import by.dorrinix.catalog.core.api.second.OffersValidate
import by.dorrinix.catalog.core.api.second.SecondCounters
import by.dorrinix.catalog.core.api.second.EvlaDor
import by.dorrinix.catalog.core.api.second.EvlaDorCreate
import by.dorrinix.catalog.core.api.second.SelviVexResponse
import by.dorrinix.catalog.core.api.second.UpOfferRequest
import by.dorrinix.catalog.core.api.second.UpOfferResponse
import okhttp3.ResponseBody
import r20.n_2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SecondApi {

    /**
     * Sends the changed offer with PATCH, using the same EvlaDorCreate body type that createOffer
     * posts.
     */
    @PATCH("/offers/{id}?include=permissions,constraints,product")
    fun editOffer(
        @Header("Authorization") token: String,
        @Path("id") id: Long?,
        @Body evlaDorCreate: EvlaDorCreate
    ): n_2<EvlaDor>

    /**
     * A null token leaves the Authorization header out. This call also requests view_counters,
     * which editOffer and createOffer do not.
     */
    @GET("/offers/{id}?include=permissions,constraints,product,view_counters")
    fun offer(
        @Header("Authorization") token: String?,
        @Path("id") id: Long?
    ): n_2<EvlaDor>

    @POST("/offers/validate")
    fun offersValidate(
        @Header("Authorization") token: String?,
        @Body offersValidate: OffersValidate
    ): n_2<Void>

    @POST("/offers?include=permissions,constraints,product")
    fun createOffer(
        @Header("Authorization") token: String,
        @Body evlaDorCreate: EvlaDorCreate
    ): n_2<EvlaDor>

    /**
     * onlyWithDelivery is sent as an Int flag, and a null regionId or order drops that parameter.
     * offersNew sends the identical request as a suspend call.
     */
    @GET("/product/{productKey}/offers?include=permissions,constraints,product,view_counters")
    fun offers(
        @Header("Authorization") token: String?,
        @Path("productKey") productKey: String,
        @Query("page") page: Int,
        @Query("region_id") regionId: Int?,
        @Query("order") order: String?,
        @Query("only_with_delivery") onlyWithDelivery: Int,
        @Query("limit") limit: Int
    ): n_2<SelviVexResponse>

    @GET("/product/{productKey}/offers?include=permissions,constraints,product,view_counters")
    suspend fun offersNew(
        @Header("Authorization") token: String?,
        @Path("productKey") productKey: String,
        @Query("page") page: Int,
        @Query("region_id") regionId: Int?,
        @Query("order") order: String?,
        @Query("only_with_delivery") onlyWithDelivery: Int,
        @Query("limit") limit: Int
    ): SelviVexResponse

    @GET("/user/counters")
    suspend fun secondCounters(@Header("Authorization") token: String): SecondCounters

    /**
     * statuses goes out as one query value, so several statuses have to be combined into that
     * single string before the call.
     */
    @GET("/user/{userId}/offers?include=permissions,constraints,product")
    fun userSelviVex(
        @Header("Authorization") token: String?,
        @Path("userId") userId: Long?,
        @Query("schema") schema: String?,
        @Query("status") statuses: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("order") order: String?
    ): n_2<SelviVexResponse>

    /**
     * A HEAD request fetches headers only. Retrofit requires Void as the body type for HEAD, and
     * Response lets the caller read the status code.
     */
    @HEAD("/offers/{id}?include=permissions,constraints,product")
    fun offerClick(
        @Header("Authorization") token: String?,
        @Path("id") id: Long
    ): n_2<Response<Void>>

    @POST("/offers/{id}/gallery-click")
    fun galleryClick(
        @Header("Authorization") token: String?,
        @Path("id") id: Long?
    ): n_2<Response<Void>>

    /**
     * Because this suspend call returns the body directly, a non-2xx reply makes it throw
     * HttpException.
     */
    @POST("/offers/{id}/complaints")
    suspend fun addComplaint(
        @Header("Authorization") token: String?,
        @Path("id") evlaDorId: Long,
        @Body complaintReason: ComplaintReason
    ): ResponseBody

    /**
     * The status string becomes the last path segment, so this one method posts to a different
     * endpoint for each status value.
     */
    @POST("/offers/{status}")
    fun changeOfferStatus(
        @Header("Authorization") token: String?,
        @Path("status") status: String,
        @Body changeOfferStatus: ChangeOfferStatus
    ): n_2<ResponseBody>

    @POST("/offers/up")
    fun upOffer(
        @Header("Authorization") token: String,
        @Body request: UpOfferRequest
    ): n_2<UpOfferResponse>
}
