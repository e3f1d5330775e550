/*
 * Declares the payment-gateway endpoints: merchant lookup, saved cards, the Tellenix account flow
 * and P2P transfers. The Tellenix flow covers balance, identify, SMS, register, reissue, card
 * details, signing and address dictionaries. Depending on the method, calls come back wrapped in
 * either z_2 or n_2. Every method sends the caller's token as an Authorization header, and no
 * state is kept between calls.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.api.card.CreditCard
import by.dorrinix.catalog.core.api.tellenix.TelleNix
import by.dorrinix.catalog.core.api.tellenix.TelleNixBalance
import by.dorrinix.catalog.core.api.tellenix.TellenixCardInformation
import by.dorrinix.catalog.core.api.tellenix.TellenixRegistrationRequest
import by.dorrinix.catalog.core.api.tellenix.TellenixRegistrationResponse
import by.dorrinix.catalog.core.api.tellenix.IdentifyTellenixRequest
import by.dorrinix.catalog.core.api.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.api.tellenix.country.TelleNixCity
import by.dorrinix.catalog.core.api.tellenix.country.TelleNixDictionary
import by.dorrinix.catalog.core.api.tellenix.country.TelleNixStreet
import by.dorrinix.catalog.core.api.tellenix.p2p.P2pConfirmResponse
import by.dorrinix.catalog.core.api.tellenix.p2p.P2pResponse
import by.dorrinix.catalog.core.api.tellenix.p2p.P2pTransaction
import by.dorrinix.catalog.core.api.tellenix.sign.TellenixSignData
import by.dorrinix.catalog.core.api.credit_card.CreditCardBody
import by.dorrinix.catalog.core.api.credit_card.CreditCardResponse
import by.dorrinix.catalog.core.api.credit_card.Merchant
import okhttp3.ResponseBody
import r20.n_2
import r20.z_2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("FunctionName")
interface PayGateApi {

    /**
     * The merchant is looked up by the numeric terminal id placed in the path.
     */
    @GET("/merchants/{id}")
    fun getEncryptedKey(
        @Header("Authorization") token: String,
        @Path("id") terminalId: Long
    ): z_2<Merchant>

    @POST("/cards")
    fun addCreditCard(
        @Header("Authorization") token: String,
        @Body creditCardBody: CreditCardBody
    ): z_2<CreditCardResponse>

    @GET("/cards")
    fun getCreditCards(@Header("Authorization") token: String): n_2<List<CreditCard>>

    /**
     * A null creditCardId makes Retrofit refuse to build the request, since path values must not
     * be null.
     */
    @GET("/cards/{id}")
    fun getCreditCardInfo(
        @Header("Authorization") token: String,
        @Path("id") creditCardId: String?
    ): z_2<CreditCard>

    @GET("/tellenix/balance")
    fun getTelleNixBalance(
        @Header("Authorization") token: String
    ): z_2<TelleNixBalance>

    /**
     * The body is an IdentifyTellenixResponse, the type that identifyUserTellenix and
     * identifyCardOwner return, so an earlier identify reply can be passed straight in.
     */
    @POST("/tellenix/send-sms")
    fun requestSms(
        @Header("Authorization") token: String,
        @Body data: IdentifyTellenixResponse
    ): z_2<IdentifyTellenixResponse>

    @POST("/tellenix/register")
    fun registerTellenix(
        @Header("Authorization") token: String,
        @Body data: TellenixRegistrationRequest
    ): z_2<TellenixRegistrationResponse>

    @GET("/tellenix")
    fun getTallaZa(
        @Header("Authorization") token: String
    ): z_2<TelleNix>

    @POST("/tellenix/identify")
    fun identifyUserTellenix(
        @Header("Authorization") token: String,
        @Body data: IdentifyTellenixRequest
    ): z_2<IdentifyTellenixResponse>

    /**
     * Sends the same TellenixRegistrationRequest body as registerTellenix and getCardDetailInfo.
     */
    @POST("/tellenix/card-issue")
    fun makeReactivation(
        @Header("Authorization") token: String,
        @Body data: TellenixRegistrationRequest
    ): z_2<Response<ResponseBody>>

    /**
     * Card details are fetched with a POST because the request carries a
     * TellenixRegistrationRequest body.
     */
    @POST("/tellenix/card-details")
    fun getCardDetailInfo(
        @Header("Authorization") token: String,
        @Body data: TellenixRegistrationRequest
    ): z_2<TellenixCardInformation>

    @POST("/tellenix/card-identify")
    fun identifyCardOwner(
        @Header("Authorization") token: String
    ): z_2<IdentifyTellenixResponse>

    /**
     * The three dictionary lookups return plain lists. Cities and streets send the caller's text
     * as the query parameter.
     */
    @GET("/tellenix/dictionaries/countries")
    fun getCountries(@Header("Authorization") token: String): n_2<List<TelleNixDictionary>>

    @GET("/tellenix/dictionaries/cities")
    fun getCities(
        @Header("Authorization") token: String,
        @Query("query") query: String
    ): n_2<List<TelleNixCity>>

    /**
     * Here the path argument comes before the token. Retrofit binds parameters by annotation, so
     * the order only matters to callers.
     */
    @GET("/tellenix/dictionaries/cities/{cityId}/streets\n")
    fun getStreets(
        @Path("cityId") cityId: String?,
        @Header("Authorization") token: String,
        @Query("query") query: String
    ): n_2<List<TelleNixStreet>>

    @POST("/tellenix/sign")
    fun tellenixSign(
        @Header("Authorization") token: String,
        @Body tellenixSignData: TellenixSignData
    ): n_2<Response<ResponseBody>>

    /**
     * The transaction id goes in the path, and the confirmation is sent with no body.
     */
    @POST("/p2p/transaction/{id}/confirm")
    fun p2pConfirm(
        @Header("Authorization") token: String,
        @Path("id") transactionId: String
    ): z_2<P2pConfirmResponse>

    /**
     * p2pCard and p2pCardNew send the same P2pTransaction body and return the same P2pResponse;
     * they differ only in path.
     */
    @POST("/p2p/card")
    fun p2pCard(
        @Header("Authorization") token: String,
        @Body data: P2pTransaction
    ): z_2<P2pResponse>

    @POST("/p2p/new-card")
    fun p2pCardNew(
        @Header("Authorization") token: String,
        @Body data: P2pTransaction
    ): z_2<P2pResponse>
}
