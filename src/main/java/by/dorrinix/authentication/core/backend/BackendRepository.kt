/*
 * Wraps backend calls in Rx Singles and coroutine Flows, and turns HTTP failures into the module's
 * typed exceptions. The Retrofit api is built lazily from this repository, and the package-level
 * flow builders below reach it through repository.api. Error mapping goes through responseParser.
 * mapHttpError handles the general status codes. mapTwoAuthError first tries the guard error shape
 * and then falls back to the generic error shapes. The flows are moved to ioContext with flowOn,
 * so the network call runs there whatever context collects them.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.RefreshTokenBody
import by.dorrinix.authentication.core.entity.AcceptSiteRulesMeta
import by.dorrinix.authentication.core.entity.TwoAuthCode
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.authentication.core.entity.TwoAuthManyAttempts
import by.dorrinix.authentication.core.entity.TwoAuthWrongCode
import by.dorrinix.authentication.core.entity.error.BackendErrors
import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.authentication.core.entity.error.TwoAuthError
import by.dorrinix.authentication.core.exception.AcceptSiteRulesException
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.CodeExpiredException
import by.dorrinix.authentication.core.exception.NetworkException
import by.dorrinix.authentication.core.exception.NoAccountAvailableException
import by.dorrinix.authentication.core.exception.RegistrationNotCompleteException
import by.dorrinix.authentication.core.exception.SmsMaxTryException
import by.dorrinix.authentication.core.exception.TooManyRequestsException
import by.dorrinix.authentication.core.exception.TwoAuthCodeException
import by.dorrinix.authentication.core.exception.TwoAuthWrongCodeException
import by.dorrinix.authentication.core.exception.UserBannedException
import by.dorrinix.authentication.core.exception.UserUnauthorizedException
import social.AcceptSiteRulesEntity
import by.dorrinix.authentication.core.backend.body.UrlMethod
import logging.Logger
import io.reactivex.Single
import java.io.IOException
import java.nio.charset.Charset
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.internal.readBomAsCharset
import okio.Buffer
import retrofit2.HttpException
import retrofit2.Response

class BackendRepository(
    internal val networkClient: OkHttpClient,
    internal val ioContext: CoroutineContext,
    internal val responseParser: HttpErrorTransformer,
) {
    /**
     * Built on first access, not in the constructor. Kotlin's default lazy is synchronized, so
     * callers that race on the first access share one instance.
     */
    internal val api by lazy {
        UserApiFactory(this).createApi()
    }

    /**
     * Reads the body of the request that was sent, not the error response. It writes that body
     * into a Buffer and decodes it as a string. The charset comes from the request content type,
     * or the platform default if there is none. A missing response or request body leaves the
     * buffer empty and gives an empty string.
     */
    @Throws(IOException::class)
    internal fun getErrorBody(e: HttpException): String {
        val r = e.response()?.raw()
        val request = r?.request
        val requestBody = request?.body
        val contentType = requestBody?.contentType()
        val charset = contentType?.charset(Charset.defaultCharset()) ?: Charset.defaultCharset()
        val source = Buffer()
        // writeTo can throw IOException, which is why the method declares it.
        request?.body?.writeTo(source)
        // If the buffer starts with a byte order mark, the mark is consumed and its charset is
        // used; otherwise the charset found above is kept.
        val charsetObject = source.readBomAsCharset(charset)
        return source.readString(source.size, charsetObject)
    }

    /**
     * Only a method spelled post, in any letter case, maps to POST. Any other method, or a missing
     * response, maps to GET.
     */
    private fun getRequestMethod(e: HttpException): UrlMethod {
        return when (e.response()?.raw()?.request?.method?.toLowerCase()) {
            "post" -> UrlMethod.POST
            else -> UrlMethod.GET
        }
    }

    /**
     * Non-HTTP throwables come back unchanged. For an HttpException the response text is parsed
     * once as BackendErrors, and a parse failure is logged and treated as no body. A status with
     * no matching branch returns the original exception, and so does a 400 whose body did not
     * parse.
     */
    internal fun mapHttpError(t: Throwable): Throwable {
        var error = t
        if (error is HttpException) {
            val responseString = responseParser.getResponseString(error)
            val backendError: BackendErrors? = try {
                responseParser.transform(responseString, BackendErrors::class.java)
            } catch (e: Exception) {
                Logger.errorLogger.e(e)
                null
            }

            when {
                // Only the key of the first listed error decides. A first key of sms_request_limit
                // gives SmsMaxTryException, and an unknown key wraps that error's message.
                error.code() == 400 && backendError != null -> {
                    error = when {
                        backendError.errors?.get(0)?.key == "invalid_grant" -> NoAccountAvailableException()
                        backendError.errors?.get(0)?.key == "sms_request_limit" -> SmsMaxTryException()
                        else -> {
                            BackendException(backendError.errors?.get(0)?.message)
                        }
                    }
                }
                error.code() == 401 -> {
                    error = UserUnauthorizedException()
                }
                // 403 does not need a parsed body; the message is null when parsing failed.
                error.code() == 403 -> {
                    error = UserBannedException(backendError?.errors?.get(0)?.message)
                }
                error.code() == 404 -> {
                    error = CodeExpiredException()
                }
                // Validation errors map field names to message lists, and the first message of the
                // last key in iteration order is used. For example, keys email:[a] then
                // phone:[b,c] give b. A null parse leaves the HttpException as the result.
                error.code() == 422 -> {
                    val backendValidationError = responseParser.transform(responseString, BackendValidationError::class.java)
                    backendValidationError?.let {
                        error = BackendException(
                            backendValidationError.errors?.let { errors -> errors[errors.keys.last()] }?.get(
                                0
                            )
                        )
                    }
                }
            }
        }
        return error
    }

    /**
     * The order of the when branches matters. Guard errors with an id are matched as 428
     * secret_required, then 412, then 429, then 428 accept_site_rules. Everything else, including
     * HTTP errors with no guard id, goes to the generic shapes. IOException from getErrorBody
     * propagates to the caller.
     */
    @Throws(IOException::class)
    internal fun mapTwoAuthError(t: Throwable): Throwable {
        var error = t
        if (error is HttpException) {
            val responseString = responseParser.getResponseString(error)

            val twoAuthError: TwoAuthError? = try {
                responseParser.transform(responseString, TwoAuthError::class.java)
            } catch (e: Exception) {
                Logger.errorLogger.e(e)
                null
            }

            // Guard errors that match no case fall back to the generic backend error formats
            when {
                // Keeps what is needed to repeat the request once the code is entered: the
                // original URL, method and request body. It also takes tries, interval and phone
                // from meta, using 0 for the numbers when meta does not parse.
                twoAuthError?.id != null && error.code() == 428 && twoAuthError.id == "guard.secret_required" -> {
                    val twoAuthCode = responseParser.transform(twoAuthError.meta, TwoAuthCode::class.java)
                    error = TwoAuthCodeException(
                        error.response()?.raw()?.request?.url.toString(),
                        getRequestMethod(error),
                        getErrorBody(error),
                        twoAuthCode?.tries ?: 0,
                        twoAuthCode?.interval ?: 0,
                        twoAuthCode?.phone,
                    )
                }
                // A wrong code keeps the server's detail text and the remaining attempts, or 0 if
                // meta does not parse.
                twoAuthError?.id != null && error.code() == 412 -> {
                    val twoAuthWrongCode =
                        responseParser.transform(twoAuthError.meta, TwoAuthWrongCode::class.java)
                    error = TwoAuthWrongCodeException(twoAuthError.detail, twoAuthWrongCode?.attempts ?: 0)
                }
                // Covers any 429 with a guard id. too_many_attempts becomes a plain message. Every
                // other id is treated as a fresh code challenge, with the meta timeout passed in
                // the interval position.
                twoAuthError?.id != null && error.code() == 429 -> {
                    error = when (twoAuthError.id) {
                        "guard.too_many_attempts" -> {
                            BackendException(twoAuthError.detail)
                        }
                        else -> {
                            val twoAuthManyAttempts =
                                responseParser.transform(twoAuthError.meta, TwoAuthManyAttempts::class.java)
                            TwoAuthCodeException(
                                error.response()?.raw()?.request?.url.toString(),
                                getRequestMethod(error),
                                getErrorBody(error),
                                twoAuthManyAttempts?.tries ?: 0,
                                twoAuthManyAttempts?.timeout ?: 0,
                                twoAuthManyAttempts?.phone,
                            )
                        }
                    }
                }
                // Reached only for a 428 whose id is not secret_required. Any 428 id other than
                // these two falls to the else branch.
                twoAuthError?.id != null && error.code() == 428 && twoAuthError.id == "guard.accept_site_rules" -> {
                    val acceptSiteRulesMeta =
                        responseParser.transform(twoAuthError.meta, AcceptSiteRulesMeta::class.java)
                    error =
                        AcceptSiteRulesException(
                            AcceptSiteRulesEntity(
                                title = twoAuthError.title,
                                message = twoAuthError.detail,
                                rulesLink = acceptSiteRulesMeta?.links?.rules,
                                policyLink = acceptSiteRulesMeta?.links?.policy
                            )
                        )
                }
                else -> {
                    // This parse is not inside a try, so an exception from the parser leaves the
                    // method.
                    val backendError: BackendErrors? =
                        responseParser.transform(responseString, BackendErrors::class.java)
                    when {
                        backendError?.errors != null -> {
                            // A first key of registration_not_completed gets its own exception;
                            // any other key wraps the first message.
                            when (backendError.errors!![0].key == "registration_not_completed") {
                                true -> error = RegistrationNotCompleteException(backendError.errors!![0].message)
                                else -> error = BackendException(backendError.errors!![0].message)
                            }
                        }
                        backendError?.errors == null -> {
                            val backendValidationError =
                                responseParser.transform(responseString, BackendValidationError::class.java)
                            if (backendValidationError?.errors != null) {
                                error = BackendException(
                                    backendValidationError.errors?.let { errors -> errors[errors.keys.last()] }
                                        ?.get(0)
                                )
                            } else {
                                // Reached only when neither generic shape has errors. A 429 whose
                                // body yields a firstError becomes TooManyRequestsException;
                                // otherwise the HttpException is returned.
                                val httpErrors = responseParser.transform(responseString, HttpErrors::class.java)
                                if (httpErrors?.firstError() != null && error.code() == 429) {
                                    error = TooManyRequestsException()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Also covers a t that was never an HttpException, so a plain I/O failure still ends up as
        // NetworkException.
        if (error is IOException) error = NetworkException()

        return error
    }

    /**
     * Any error is handed to InternetErrorMapper, and its result is cast to the credentials type
     * so the Single keeps its element type.
     */
    fun refreshToken2(token: String): Single<UserRefreshCredentials> {
        return api.refreshToken(RefreshTokenBody(refreshToken = token))
            .onErrorResumeNext { e: Throwable -> InternetErrorMapper(e).cast(UserRefreshCredentials::class.java) }
    }

    fun fetchSessionFlow(tokenBearer: String): Flow<User> =
        flow<User> {
            // Emits exactly one User, fetched with the token formatted as "Bearer <token>"; a
            // failed call fails the flow.
            emit(api.getUser("Bearer %s".format(tokenBearer)))
        }.flowOn(ioContext)

    /**
     * Deletes this device's push token for the application: emits the server's answer once, or
     * fails with the first validation message. Runs on ioContext.
     */
    fun deleteFcmToken(application: String?, uuid: String): Flow<Response<ResponseBody>> =
        flow<Response<ResponseBody>> {
            // A null application is sent as an empty string, and the coroutine object emits
            // through this collector.
            DeleteNotificationTokenCoroutine(this@BackendRepository, uuid, application.orEmpty())(this)
        }.catch { DeleteNotificationTokenErrorMapper(this@BackendRepository)(it) }
            .flowOn(ioContext)
}
