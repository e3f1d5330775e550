/*
 * Declares the Retrofit endpoints of the authentication backend: login, registration and its
 * confirmation, social sign-in, password reset, SMS and captcha checks, token refresh, logout and
 * push-token handling. Methods that return a model throw HttpException for non-2xx statuses, which
 * handlers such as ConfirmRegisterErrorHandler inspect. Methods that return Response<ResponseBody>
 * hand the status back to the caller instead. Paths that start with a slash resolve against the
 * host root, not against the base URL's path.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.ConfirmRegistrationBody
import by.dorrinix.authentication.core.backend.body.ConfirmResetPasswordBody
import by.dorrinix.authentication.core.backend.body.DeleteTokenBody
import by.dorrinix.authentication.core.backend.body.LoginBody
import by.dorrinix.authentication.core.backend.body.PhoneBody
import by.dorrinix.authentication.core.backend.body.PushTokenBody
import by.dorrinix.authentication.core.backend.body.RecoveryBody
import by.dorrinix.authentication.core.backend.body.RefreshTokenBody
import by.dorrinix.authentication.core.backend.body.RegistrationBody
import by.dorrinix.authentication.core.backend.body.SmsCodeBody
import by.dorrinix.authentication.core.backend.body.SocialAuthBody
import by.dorrinix.authentication.core.backend.body.SocialLink
import by.dorrinix.authentication.core.backend.body.SocialRegister
import by.dorrinix.authentication.core.entity.CaptchaVerificationResponse
import by.dorrinix.authentication.core.entity.CaptchaVerifyEntity
import by.dorrinix.authentication.core.entity.Recovery
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.entity.UserId
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.authentication.core.entity.UserSocialCredentials
import by.dorrinix.authentication.core.entity.ValidationCode
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import io.reactivex.Single

interface UserApi {

    @POST(" /social/auth")
    suspend fun socialNetworkCredentials(@Body socialAuthBody: SocialAuthBody): UserSocialCredentials

    /**
     * accessToken is sent verbatim as the Authorization header, so any scheme prefix must already
     * be part of the string.
     */
    @GET("/me")
    suspend fun getUser(@Header("Authorization") accessToken: String): User

    /**
     * Same endpoint as getUser, returned as a Single for callers that do not use coroutines.
     */
    @GET("/me")
    fun getUserRx(@Header("Authorization") accessToken: String): Single<User>

    @POST("/sms-validation")
    suspend fun getValidationCode(
        @Header("Authorization") accessToken: String,
        @Body phoneBody: PhoneBody
    ): ValidationCode

    /**
     * id fills the path segment and is URL-encoded by Retrofit; the response body is left
     * unparsed.
     */
    @POST("/sms-validation/{id}")
    suspend fun confirmValidation(
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Body smsCodeBody: SmsCodeBody
    ): Response<ResponseBody>

    @POST("/captcha/{captcha_id}")
    suspend fun verifyCaptcha(
        @Path("captcha_id") path: String,
        @Body captcha: CaptchaVerifyEntity
    ): CaptchaVerificationResponse

    /**
     * Both refresh methods hit the same endpoint. This one returns a Single; refreshTokenNew
     * suspends instead.
     */
    @POST("/token/refresh")
    fun refreshToken(@Body refreshTokenBody: RefreshTokenBody): Single<UserRefreshCredentials>

    @POST("/token/refresh")
    suspend fun refreshTokenNew(@Body refreshTokenBody: RefreshTokenBody): UserRefreshCredentials

    /**
     * ConfirmRegisterErrorHandler treats a 404 from this call as an expired confirmation link.
     */
    @POST("/registration/{id}")
    suspend fun confirmRegister(
        @Path("id") path: String,
        @Body confirmRegistrationBody: ConfirmRegistrationBody
    ): UserCredentials

    /**
     * Uses the same id path segment as confirmResetPassword, but only reads info; the raw response
     * is returned unparsed.
     */
    @GET("/reset-password/{id}")
    suspend fun resetPasswordInfo(@Path("id") path: String): Response<ResponseBody>

    @POST("/reset-password/{id}")
    suspend fun confirmResetPassword(
        @Path("id") path: String,
        @Body confirmResetPasswordBody: ConfirmResetPasswordBody
    ): UserCredentials

    @GET
    suspend fun getTwoAuthCodeGet(
        @Url url: String,
        @Header("X-Onliner-Secret") code: String?
    ): UserCredentials

    /**
     * POST variant of getTwoAuthCodeGet: the caller supplies the full URL and a prebuilt
     * RequestBody, which is sent as-is without passing through a converter.
     */
    @POST
    suspend fun getTwoAuthCodePost(
        @Url url: String,
        @Header("X-Onliner-Secret") code: String?,
        @Body body: RequestBody
    ): UserCredentials

    /**
     * Returns the raw response, so the caller judges whether logout succeeded by the status code.
     */
    @POST("/logout")
    suspend fun logout(
        @Header("Authorization") accessToken: String
    ): Response<ResponseBody>

    @POST("/login")
    suspend fun login(@Body loginBody: LoginBody): UserCredentials

    @POST("/social/login")
    suspend fun linkSocial(@Body socialLink: SocialLink): UserCredentials

    @POST("/social/register")
    suspend fun registerSocial(@Body socialRegister: SocialRegister): UserCredentials

    /**
     * Returns only a UserId, unlike confirmRegister, which returns UserCredentials.
     */
    @POST("/registration")
    suspend fun register(@Body registrationBody: RegistrationBody): UserId

    @POST("/reset-password")
    suspend fun resetPassword(@Body recoveryBody: RecoveryBody): Recovery

    @POST("/push-notification-token")
    suspend fun pushNotificationToken(@Body pushTokenBody: PushTokenBody): PushTokenBody

    @HTTP(method = "DELETE", path = "/push-notification-token", hasBody = true)
    suspend fun deleteNotificationToken(@Body deleteTokenBody: DeleteTokenBody): Response<ResponseBody>
}
