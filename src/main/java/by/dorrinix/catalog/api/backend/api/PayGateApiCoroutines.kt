/*
 * Declares suspend versions of the Tellenix calls and adds the reissue steps. Plain return types
 * throw an HttpException on a non-2xx reply, while Response<ResponseBody> results return the
 * status without throwing. Every method sends the token as an Authorization header.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.api.tellenix.TelleNix
import by.dorrinix.catalog.core.api.tellenix.TellenixCardInformation
import by.dorrinix.catalog.core.api.tellenix.TellenixRegistrationRequest
import by.dorrinix.catalog.core.api.tellenix.TellenixRegistrationResponse
import by.dorrinix.catalog.core.api.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.api.tellenix.reissue.TellenixHolder
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

@Suppress("FunctionName")
interface PayGateApiCoroutines {

    @GET("/tellenix")
    suspend fun getTallaZa(
        @Header("Authorization") token: String
    ): TelleNix

    @POST("/tellenix/send-sms")
    suspend fun requestSms(
        @Header("Authorization") token: String,
        @Body data: IdentifyTellenixResponse
    ): IdentifyTellenixResponse

    @POST("/tellenix/register")
    suspend fun registerTellenix(
        @Header("Authorization") token: String,
        @Body data: TellenixRegistrationRequest
    ): TellenixRegistrationResponse

    @POST("/tellenix/card-identify")
    suspend fun identifyCardOwner(
        @Header("Authorization") token: String
    ): IdentifyTellenixResponse

    @POST("/tellenix/card-issue")
    suspend fun makeReactivation(
        @Header("Authorization") token: String,
        @Body data: TellenixRegistrationRequest
    ): Response<ResponseBody>

    @POST("/tellenix/card-details")
    suspend fun getCardDetailInfo(
        @Header("Authorization") token: String,
        @Body data: TellenixRegistrationRequest
    ): TellenixCardInformation

    /**
     * Posts to the same card-identify path as identifyCardOwner, so both return the same kind of
     * identify reply.
     */
    @POST("/tellenix/card-identify")
    suspend fun initReissue(
        @Header("Authorization") token: String
    ): IdentifyTellenixResponse

    /**
     * Takes the same TellenixRegistrationRequest body as registration and card details, but returns
     * a TellenixHolder.
     */
    @POST("/tellenix/reissue-init")
    suspend fun makeReissue(
        @Header("Authorization") token: String,
        @Body data: TellenixRegistrationRequest
    ): TellenixHolder

    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's path rather than
     * from the host root like the other calls here. This confirm step sends no body.
     */
    @POST("tellenix/reissue-confirm")
    suspend fun reissueConfirm(
        @Header("Authorization") token: String
    ): Response<ResponseBody>
}
