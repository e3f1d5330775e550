/*
 * Wraps a Retrofit user API built on a shared OkHttp client and turns its HTTP failures into the
 * library's own exception types. The three request methods call userApi through
 * OnlinerAccount.Type.mapInternetErrorsSingle, and linkSocial also routes errors through
 * mapTwoAuthError. For a retry, that mapper can rebuild the failed request's URL, method and body
 * so a two-factor exception can carry them. Both mappers parse the error body with the shared
 * errorTransformer, then branch on the status code and the first error entry. The singleton is
 * created on the first getInstance call and keeps that first client.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.OnlinerAuthentication
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.backend.body.RefreshTokenBody
import by.dorrinix.authentication.core.backend.body.SocialLink
import by.dorrinix.authentication.core.backend.body.UrlMethod
import by.dorrinix.authentication.core.entity.TwoAuthCode
import by.dorrinix.authentication.core.entity.TwoAuthManyAttempts
import by.dorrinix.authentication.core.entity.TwoAuthWrongCode
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.authentication.core.entity.error.BackendErrors
import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.authentication.core.entity.error.TwoAuthError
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
import by.dorrinix.authentication.core.moshi.UserCredentialsAdapter
import by.dorrinix.authentication.core.moshi.UserRefreshCredentialsAdapter
import by.dorrinix.authentication.core.moshi.UserSocialCredentialsAdapter

import com.squareup.moshi.Moshi

import io.reactivex.Single

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.internal.readBomAsCharset

import okio.Buffer

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

import timber.log.Timber

class Backend private constructor(val client: OkHttpClient) {

    // Reads back the body of the request that failed
    fun readRequestBody(throwable: HttpException): String {
        // The request comes from the raw OkHttp response, so this is the body that was actually
        // sent; with no request or no body the buffer stays empty and the result is an empty
        // string.
        val request = throwable.response()?.raw()?.request
        val body = request?.body
        val mediaType: MediaType? = body?.contentType()
        // Takes the charset declared in the body's content type, or the platform default when none
        // is declared.
        val charset = mediaType?.charset(Charset.defaultCharset()) ?: Charset.defaultCharset()
        val buffer = Buffer()
        body?.writeTo(buffer)
        // readBomAsCharset consumes a leading byte order mark if one is present and uses the
        // charset it indicates; otherwise the charset above is used.
        return buffer.readString(buffer.readBomAsCharset(charset))
    }

    fun getRequestMethod(throwable: HttpException): UrlMethod {
        // Only "post" in any letter case maps to POST; every other method, including a missing
        // one, maps to GET.
        return throwable.response()?.raw()?.request?.method?.toLowerCase().let {
            if ("post" == it) UrlMethod.POST else {
                "get" == it
                UrlMethod.GET
            }
        }
    }

    /**
     * Non-HTTP throwables are returned unchanged. If the body fails to parse, the error is logged
     * and errors stays null, so a 400 with an unreadable body falls through and the original
     * HttpException is returned.
     */
    fun mapBackendError(throwable: Throwable): Throwable {
        var throwable = throwable
        if (throwable is HttpException) {
            val responseString = errorTransformer.getResponseString(throwable)
            var errors: BackendErrors? = null
            try {
                errors = errorTransformer.transform(responseString, BackendErrors::class.java)
            } catch (e: Exception) {
                Timber.d(e)
            }
            if (throwable.code() == 400 && null != errors) {
                // For example, a 400 whose first error code is "invalid_grant" becomes
                // NoAccountAvailableException; any other 400 code becomes a BackendException
                // carrying the first message.
                if ("invalid_grant" == errors.errors?.get(0)?.code) {
                    return NoAccountAvailableException()
                }
                if ("sms_request_limit" == errors.errors?.get(0)?.code) {
                    return SmsMaxTryException()
                }
                throwable = BackendException(errors.errors?.get(0)?.message)
            } else if (throwable.code() == 401) {
                return UserUnauthorizedException()
            } else if (throwable.code() == 403) {
                // For a 403 the message comes from the parsed body when it parsed, otherwise it is
                // null.
                return UserBannedException(errors?.errors?.get(0)?.message)
            } else if (throwable.code() == 404) {
                return CodeExpiredException()
            } else if (throwable.code() == 422) {
                // For a 422 the body is reparsed as a validation error, and the message is the
                // first entry under the map's first key; if that parse yields null, the
                // HttpException is returned.
                val error = errorTransformer.transform(responseString, BackendValidationError::class.java)
                if (null != error) {
                    throwable = BackendException(error.errors?.let { it[it.keys.first()]?.get(0) })
                }
            }
        }
        return throwable
    }

    /**
     * Checks run in order: two-factor error shape, then generic error list, then validation map,
     * then plain HTTP message, and the first match wins. An IOException becomes NetworkException.
     */
    fun mapTwoAuthError(throwable: Throwable): Throwable {
        var throwable = throwable
        if (throwable is HttpException) {
            val responseString = errorTransformer.getResponseString(throwable)
            var twoAuthError: TwoAuthError? = null
            try {
                twoAuthError = errorTransformer.transform(responseString, TwoAuthError::class.java)
            } catch (e: Exception) {
                Timber.d(e)
            }
            if (null != twoAuthError?.code) {
                // A 428 with "guard.secret_required" means a second factor is required. The
                // exception keeps the original URL, method and body so the call can be replayed
                // with the code, and it carries timeout, code length and hint from the payload,
                // with 0 for missing numbers.
                if (throwable.code() == 428 && "guard.secret_required" == twoAuthError.code) {
                    val code = errorTransformer.transform(twoAuthError.payload, TwoAuthCode::class.java)
                    return TwoAuthCodeException(getRequestUrl(throwable), getRequestMethod(throwable), readRequestBody(throwable), code?.timeout ?: 0, code?.codeLength ?: 0, code?.hint)
                } else if (throwable.code() == 412) {
                    val wrongCode = errorTransformer.transform(twoAuthError.payload, TwoAuthWrongCode::class.java)
                    // A 412 reports a wrong code; attemptsLeft falls back to 0 when the payload
                    // lacks it.
                    return TwoAuthWrongCodeException(twoAuthError.message, wrongCode?.attemptsLeft ?: 0)
                } else if (throwable.code() == 429) {
                    // A 429 with "guard.too_many_attempts" ends as a plain BackendException; other
                    // 429 two-factor codes produce a fresh TwoAuthCodeException with the payload's
                    // new timing.
                    if ("guard.too_many_attempts" == twoAuthError.code) {
                        return BackendException(twoAuthError.message)
                    }
                    val attempts = errorTransformer.transform(twoAuthError.payload, TwoAuthManyAttempts::class.java)
                    return TwoAuthCodeException(getRequestUrl(throwable), getRequestMethod(throwable), readRequestBody(throwable), attempts?.timeout ?: 0, attempts?.codeLength ?: 0, attempts?.hint)
                }
            }

            val errors = errorTransformer.transform(responseString, BackendErrors::class.java)
            if (null != errors?.errors) {
                if ("registration_not_completed" == errors.errors!![0].code) {
                    return RegistrationNotCompleteException(errors.errors!![0].message)
                }
                return BackendException(errors.errors!![0].message)
            }

            val error = errorTransformer.transform(responseString, BackendValidationError::class.java)
            if (null != error?.errors) {
                return BackendException(error.errors!!.let { it[it.keys.first()]?.get(0) })
            }

            val errorMessage = errorTransformer.transform(responseString, HttpErrors::class.java)
            // Only a 429 whose body yields an HTTP error message becomes TooManyRequestsException;
            // otherwise the HttpException is returned as is.
            if (null != errorMessage?.errorMessage() && throwable.code() == 429) {
                return TooManyRequestsException()
            }

        } else if (throwable is IOException) {
            return NetworkException()
        }
        return throwable
    }

    /**
     * If no request is reachable, toString on the null URL yields the text "null".
     */
    fun getRequestUrl(throwable: HttpException) = throwable.response()?.raw()?.request?.url.toString()

    val userApi: UserApi by lazy {
        Retrofit.Builder()
            .baseUrl(OnlinerAuthentication.config.baseUrl ?: OnlinerAuthentication.config.domain?.let { String.format("https://%s.%s", "user.api", it) } ?: String.format("https://%s.%s", "user.api", "portal.example"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().apply {
                add(UserSocialCredentialsAdapter())
                add(UserRefreshCredentialsAdapter())
                add(UserCredentialsAdapter())
            }.build()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(UserApi::class.java)
    }

    companion object {
        /**
         * Shared by all instances and by both error mappers.
         */
        val errorTransformer: ErrorTransformer = ErrorTransformer()

        var instance: Backend? = null

        /**
         * Only the first client passed in is used; later calls return the existing instance and
         * ignore their argument.
         */
        fun getInstance(networkClient: OkHttpClient): Backend {
            if (null == instance) {
                instance = Backend(networkClient)
            }
            return instance as Backend
        }
    }

    /**
     * The only call here that maps errors through mapTwoAuthError, so it can surface a two-factor
     * challenge or a registration-not-completed error.
     */
    fun linkSocial(sessionId: String?, password: String, email: String?): Single<UserCredentials> {
        return OnlinerAccount.Type.mapInternetErrorsSingle(userApi.linkSocial(SocialLink(sessionId = sessionId, password = password, email = email)))
            .onErrorResumeNext { throwable: Throwable -> Single.error<UserCredentials>(mapTwoAuthError(throwable)) }
    }

    fun refreshToken(refreshToken: String): Single<UserRefreshCredentials> {
        // Only the internet-error mapping applies here; HTTP errors are not passed through either
        // mapper.
        return OnlinerAccount.Type.mapInternetErrorsSingle(userApi.refreshToken(RefreshTokenBody(refreshToken = refreshToken)))
    }

    fun getUser(accessToken: String): Single<User> {
        // Sends the token as a "Bearer <token>" authorization value.
        return OnlinerAccount.Type.mapInternetErrorsSingle(userApi.getUser(String.format("Bearer %s", accessToken)))
    }

}
