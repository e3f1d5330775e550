/*
 * Retrofit contract for the payment gateway, covering saved cards, the tellenix account, its
 * address dictionaries and card-to-card transfers. Every method here takes the Authorization
 * header as a parameter, so callers supply the token on each call. Single is used where one object
 * is expected and Observable for list and sign replies, though both emit one parsed result per
 * request. Methods returning Response<ResponseBody> hand back the status and raw body instead of a
 * parsed entity.
 */
package by.dorrinix.catalog.core.backend.api

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalance
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationResponse
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixCity
import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixDictionary
import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixStreet
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pConfirmResponse
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pResponse
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pTransaction
import by.dorrinix.catalog.core.backend.entity.tellenix.sign.TellenixSignData
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardBody
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardResponse
import by.dorrinix.catalog.core.backend.entity.credit_card.Merchant
import okhttp3.ResponseBody
import io.reactivex.Single
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PayGateApi {
    /**
     * terminalId is substituted into the path, and the Merchant object is the only thing the reply
     * is parsed into.
     */
    @GET("/merchants/{id}")
    fun getEncryptedKey(
        @Header("Authorization") token: String,
        @Path("id") terminalId: Long
    ): Single<Merchant>

    @POST("/cards")
    fun addCreditCard(
        @Header("Authorization") token: String,
        @Body creditCardBody: CreditCardBody
    ): Single<CreditCardResponse>

    /**
     * Even as an Observable, one request emits the whole list once and then completes.
     */
    @GET("/cards")
    fun getCreditCards(
        @Header("Authorization") token: String
    ): Observable<List<CreditCard>>

    /**
     * creditCardId is nullable in the signature, but it fills a path segment, and Retrofit throws
     * IllegalArgumentException when a path value is null.
     */
    @GET("/cards/{id}")
    fun getCreditCardInfo(
        @Header("Authorization") token: String,
        @Path("id") creditCardId: String?
    ): Single<CreditCard>

    @GET("/tellenix")
    fun getTallaZa(
        @Header("Authorization") token: String
    ): Single<TelleNix>

    @GET("/tellenix/balance")
    fun getTelleNixBalance(
        @Header("Authorization") token: String
    ): Single<TelleNixBalance>

    @POST("/tellenix/identify")
    fun identifyUserTellenix(
        @Header("Authorization") token: String,
        @Body data: IdentifyTellenixRequest
    ): Single<IdentifyTellenixResponse>

    @POST("/tellenix/card-details")
    fun getCardDetailInfo(
        @Header("Authorization") token: String,
        @Body data: TellenixRegistrationRequest
    ): Single<TellenixCardInformation>

    /**
     * Wrapping in Response means a non-2xx status reaches the subscriber as a normal emission with
     * its code and raw body, rather than as an error.
     */
    @POST("/tellenix/card-issue")
    fun makeReactivation(
        @Header("Authorization") token: String,
        @Body data: TellenixRegistrationRequest
    ): Single<Response<ResponseBody>>

    /**
     * Like makeReactivation, the status and raw body come back unparsed, here through an
     * Observable.
     */
    @POST("/tellenix/sign")
    fun tellenixSign(
        @Header("Authorization") token: String,
        @Body tellenixSignData: TellenixSignData
    ): Observable<Response<ResponseBody>>

    /**
     * Registration, card details and card issue all send the same TellenixRegistrationRequest body
     * type.
     */
    @POST("/tellenix/register")
    fun registerTellenix(
        @Header("Authorization") token: String,
        @Body data: TellenixRegistrationRequest
    ): Single<TellenixRegistrationResponse>

    /**
     * No body is sent; the token alone identifies the card owner, and the reply type matches
     * identifyUserTellenix.
     */
    @POST("/tellenix/card-identify")
    fun identifyCardOwner(
        @Header("Authorization") token: String
    ): Single<IdentifyTellenixResponse>

    /**
     * The request body has the same IdentifyTellenixResponse type that identifyUserTellenix and
     * identifyCardOwner return, so one of those replies can be sent back as it is.
     */
    @POST("/tellenix/send-sms")
    fun requestSms(
        @Header("Authorization") token: String,
        @Body data: IdentifyTellenixResponse
    ): Single<IdentifyTellenixResponse>

    /**
     * query is URL-encoded by Retrofit and sent as the query parameter for the city search.
     */
    @GET("/tellenix/dictionaries/cities")
    fun getCities(
        @Header("Authorization") token: String,
        @Query("query") query: String
    ): Observable<List<TelleNixCity>>

    /**
     * Retrofit binds path values by name, so cityId can come before the header; a null cityId
     * makes request building throw.
     */
    @GET("/tellenix/dictionaries/cities/{cityId}/streets\n")
    fun getStreets(
        @Path("cityId") cityId: String?,
        @Header("Authorization") token: String,
        @Query("query") query: String
    ): Observable<List<TelleNixStreet>>

    @GET("/tellenix/dictionaries/countries")
    fun getCountries(
        @Header("Authorization") token: String
    ): Observable<List<TelleNixDictionary>>

    @POST("/p2p/card")
    fun p2pCard(
        @Header("Authorization") token: String,
        @Body data: P2pTransaction
    ): Single<P2pResponse>

    /**
     * Same body and reply types as p2pCard; only the endpoint path differs.
     */
    @POST("/p2p/new-card")
    fun p2pCardNew(
        @Header("Authorization") token: String,
        @Body data: P2pTransaction
    ): Single<P2pResponse>

    /**
     * transactionId fills the path, and nothing but the token is sent besides it.
     */
    @POST("/p2p/transaction/{id}/confirm")
    fun p2pConfirm(
        @Header("Authorization") token: String,
        @Path("id") transactionId: String
    ): Single<P2pConfirmResponse>
}
