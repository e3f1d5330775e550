/*
 * Retrofit contract for offers and user counters. It covers listing offers for a product or a
 * user, reading one offer, creating and editing offers, validating them, raising them, changing
 * their status, filing complaints and reporting clicks. Several paths carry a fixed include query
 * in the template, which Retrofit keeps and joins with any @Query parameters. All calls return
 * Observables; the click calls return Response<Void>, so only the status matters.
 */
package by.dorrinix.catalog.core.backend.api

import by.dorrinix.catalog.core.backend.entity.second.ChangeOfferStatus
import by.dorrinix.catalog.core.backend.entity.second.ComplaintReason
import by.dorrinix.catalog.core.backend.entity.second.OffersValidate
import by.dorrinix.catalog.core.backend.entity.second.SecondCounters
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorCreate
import by.dorrinix.catalog.core.backend.entity.second.SelviVexResponse
import by.dorrinix.catalog.core.backend.entity.second.UpOfferRequest
import by.dorrinix.catalog.core.backend.entity.second.UpOfferResponse
import okhttp3.ResponseBody
import io.reactivex.Observable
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
    @GET("/user/counters")
    fun secondCounters(@Header("Authorization") token: String): Observable<SecondCounters>

    /**
     * The fixed include list is sent with every call. regionId and order are dropped when null,
     * while page, onlyWithDelivery and limit are always sent.
     */
    @GET("/product/{productKey}/offers?include=permissions,constraints,product,view_counters")
    fun offers(
        @Header("Authorization") token: String,
        @Path("productKey") productKey: String,
        @Query("page") page: Int,
        @Query("region_id") regionId: Int?,
        @Query("order") order: String?,
        @Query("only_with_delivery") onlyWithDelivery: Int,
        @Query("limit") limit: Int
    ): Observable<SelviVexResponse>

    /**
     * A null token leaves the Authorization header out, but a null id makes Retrofit throw while
     * building the request.
     */
    @GET("/offers/{id}?include=permissions,constraints,product,view_counters")
    fun offer(
        @Header("Authorization") token: String?,
        @Path("id") id: Long?
    ): Observable<EvlaDor>

    /**
     * Retrofit requires Void as the body type for HEAD, so only the status and headers reach the
     * caller.
     */
    @HEAD("/offers/{id}?include=permissions,constraints,product")
    fun offerClick(
        @Header("Authorization") token: String?,
        @Path("id") id: Long
    ): Observable<Response<Void>>

    /**
     * statuses goes out as one status parameter, however many values the string holds, and schema
     * and order are omitted when null.
     */
    @GET("/user/{userId}/offers?include=permissions,constraints,product")
    fun userSelviVex(
        @Header("Authorization") token: String,
        @Path("userId") userId: Long?,
        @Query("schema") schema: String?,
        @Query("status") statuses: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("order") order: String?
    ): Observable<SelviVexResponse>

    @POST("/offers?include=permissions,constraints,product")
    fun createOffer(
        @Header("Authorization") token: String,
        @Body evlaDorCreate: EvlaDorCreate
    ): Observable<EvlaDor>

    /**
     * Edits use the same EvlaDorCreate body as createOffer, sent as a PATCH to the offer's path.
     */
    @PATCH("/offers/{id}?include=permissions,constraints,product")
    fun editOffer(
        @Header("Authorization") token: String,
        @Path("id") id: Long?,
        @Body evlaDorCreate: EvlaDorCreate
    ): Observable<EvlaDor>

    @POST("/offers/validate")
    fun offersValidate(
        @Header("Authorization") token: String,
        @Body offersValidate: OffersValidate
    ): Observable<Void>

    @POST("/offers/up")
    fun upOffer(
        @Header("Authorization") token: String,
        @Body request: UpOfferRequest
    ): Observable<UpOfferResponse>

    /**
     * The reply body is not parsed, and a null token omits the header.
     */
    @POST("/offers/{id}/gallery-click")
    fun galleryClick(
        @Header("Authorization") token: String?,
        @Path("id") id: Long?
    ): Observable<Response<Void>>

    /**
     * status supplies the last path segment, so one method reaches several endpoints; Retrofit
     * URL-encodes the value like any path value.
     */
    @POST("/offers/{status}")
    fun changeOfferStatus(
        @Header("Authorization") token: String,
        @Path("status") status: String,
        @Body changeOfferStatus: ChangeOfferStatus
    ): Observable<okhttp3.ResponseBody>

    /**
     * evlaDorId fills the id path segment.
     */
    @POST("/offers/{id}/complaints")
    fun addComplaint(
        @Header("Authorization") token: String,
        @Path("id") evlaDorId: Long,
        @Body complaintReason: ComplaintReason
    ): Observable<okhttp3.ResponseBody>
}
