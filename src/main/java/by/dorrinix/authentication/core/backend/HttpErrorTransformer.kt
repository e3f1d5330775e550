/*
 * Maps network and HTTP failures from the authentication backend into the app's typed exceptions.
 * transformException first clears the cached error body, turns connectivity failures into
 * InternetException, and turns HTTP errors into exceptions chosen by status code and, for 403, by
 * the first error string in the body. That body is read from a copy of the Retrofit error body and
 * cached in httpErrors, so the checks in one call share a single parse. resetHttpErrors must run
 * before another exception is examined, or the previous body's errors are reused. The parse and
 * transform helpers decode JSON into a given class with Moshi.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.exception.AccessDeniedException
import by.dorrinix.authentication.core.exception.BadRequestException
import by.dorrinix.authentication.core.exception.ConflictException
import by.dorrinix.authentication.core.exception.ConflictModifyException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.authentication.core.exception.TooManyAttemptsException
import by.dorrinix.authentication.core.exception.UserBannedException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.authentication.core.exception.ValidationException
import by.dorrinix.core.network.ExceptionTransformer
import com.squareup.moshi.Moshi
import io.reactivex.exceptions.CompositeException
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import retrofit2.HttpException

open class HttpErrorTransformer : ExceptionTransformer {

    /**
     * Built only when something is first parsed.
     */
    private val moshi: Moshi by lazy {
        Moshi.Builder().build()
    }

    /**
     * Holds the parsed body of the exception being transformed. It is not tied to any exception,
     * so errorFromHttpException returns it for every exception until resetHttpErrors clears it.
     */
    var httpErrors: HttpErrors? = null

    // Reads the whole body into the source buffer and returns a body over a clone of it,
    // so the original body can still be read afterwards
    private fun copy(body: ResponseBody?, byteCount: Long): ResponseBody? {
        val source = body?.source()
        // Asking for Long.MAX_VALUE bytes buffers the whole body and returns false when the stream
        // ends first, which is the normal case; true means the source could supply byteCount
        // bytes, and that body is rejected.
        if (source?.request(byteCount) == true) {
            throw IOException("body too long!")
        }

        // The clone leaves the buffered bytes in the original source, so reading the returned body
        // does not drain the original.
        val buffer = source?.buffer()?.clone()
        return buffer?.let { it.asResponseBody(body!!.contentType(), body.contentLength()) }
    }

    /**
     * Any failure while reading or decoding, including a body that is not JSON, gives null instead
     * of an exception. The result is stored even when it is null, so a null result is parsed again
     * on the next call.
     */
    fun errorFromHttpException(httpException: HttpException) = try {
        httpErrors ?: transform(getResponseString(httpException), HttpErrors::class.java).also {
            httpErrors = it
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Only the first HttpException inside a CompositeException is returned; any other throwable
     * gives null.
     */
    fun getHttpException(throwable: Throwable): HttpException? {
        return when (throwable) {
            is HttpException -> throwable
            is CompositeException -> {
                for (item in throwable.exceptions) {
                    if (item is HttpException) {
                        return item
                    }
                }
                return null
            }
            else -> return null
        }
    }

    fun getResponseString(throwable: Throwable): String? {
        val httpException = getHttpException(throwable) ?: return null
        // Reads a copy, so the original error body can still be read later, for example by
        // transform(throwable).
        val responseBody = copy(httpException.response()?.errorBody(), Long.MAX_VALUE) ?: return null

        return responseBody.string()
    }

    fun isAccessDenied(exception: Throwable) = isHttpErrorException(exception, HttpURLConnection.HTTP_FORBIDDEN)

    fun isBadRequest(exception: Throwable) = isHttpErrorException(exception, HttpURLConnection.HTTP_BAD_REQUEST)

    fun isBannedUser(exception: Throwable) = isHttpErrorException(exception, HttpURLConnection.HTTP_FORBIDDEN, "banned_user")

    fun isConflictException(exception: Throwable) = isHttpErrorException(exception, HttpURLConnection.HTTP_CONFLICT)

    fun isConflictModifyException(exception: Throwable) = isHttpErrorException(exception, 423)

    /**
     * Only a bare HttpException can match; one wrapped in a CompositeException returns false. With
     * action null only the code is compared, so a 403 whose first error is "banned_user" satisfies
     * both isBannedUser and isAccessDenied.
     */
    fun isHttpErrorException(exception: Throwable, httpCode: Int, action: String? = null): Boolean {
        if (exception !is HttpException) return false

        val httpErrors = errorFromHttpException(exception)
        val isEqualsCode = httpCode == exception.code()
        val isEqualsTitle = action == null || (httpErrors?.firstError() == action)

        return isEqualsCode && isEqualsTitle
    }

    fun isHttpErrorExceptionWithMessage(exception: Throwable): Boolean {
        // True only when the parsed body yields a first error that is neither null nor empty.
        return if (exception is HttpException) !errorFromHttpException(exception)?.firstError().isNullOrEmpty() else false
    }

    fun isNotFoundException(exception: Throwable) = isHttpErrorException(exception, HttpURLConnection.HTTP_NOT_FOUND)

    fun isTooManyAttemptsException(exception: Throwable) = isHttpErrorException(exception, TOO_MANY_ATTEMPTS)

    fun isUserNotSmsValidated(exception: Throwable) =
        isHttpErrorException(exception, HttpURLConnection.HTTP_FORBIDDEN, "sms_validation_required")

    fun isValidationException(exception: Throwable) =
        isHttpErrorException(exception, 422)

    /**
     * Only IOException becomes null; Moshi's JsonDataException for JSON of the wrong shape reaches
     * the caller. Calling string() consumes the body.
     */
    fun <T: Any> parse(body: ResponseBody?, type: Class<T>) = if (body == null) null else try {
        moshi.adapter(type).fromJson(body.string())
    } catch (e: IOException) {
        null
    }

    fun <T: Any> parse(str: String?, type: Class<T>) = if (str == null) null else try {
        moshi.adapter(type).fromJson(str)
    } catch (e: IOException) {
        null
    }

    /**
     * Decodes a value that is already parsed, such as a map or list, rather than JSON text.
     */
    fun <T: Any> parse(json: Any?, type: Class<T>) = if (json == null) null else try {
        moshi.adapter(type).fromJsonValue(json)
    } catch (e: IOException) {
        null
    }

    fun resetHttpErrors() {
        httpErrors = null
    }

    /**
     * Parses the error body itself, not a copy, so that body is consumed, unlike in
     * getResponseString.
     */
    fun <T : Any> transform(throwable: Throwable, type: Class<T>): T? {
        val httpException = getHttpException(throwable) ?: return null

        return parse(httpException.response()?.errorBody(), type)
    }

    fun <T : Any> transform(json: String?, type: Class<T>) = parse(json, type)

    fun <T : Any> transform(json: Any?, type: Class<T>) = parse(json, type)

    override fun transformException(exception: Throwable): Throwable {
        // Without this, the status checks below would compare against errors cached from an
        // earlier exception.
        resetHttpErrors()

        return when {
            // Connectivity failures are handled before any HTTP status check.
            exception is UnknownHostException
                    || exception is TimeoutException
                    || exception is ConnectException
                    || exception is SocketTimeoutException -> {
                InternetException()

            }
            // The banned and SMS checks must come before isAccessDenied, because all three match
            // 403; in the other order both cases would become AccessDeniedException.
            isBannedUser(exception) -> {
                val httpErrors = errorFromHttpException(exception as HttpException)

                UserBannedException(httpErrors?.firstError())
            }
            isUserNotSmsValidated(exception) -> {
                val httpErrors = errorFromHttpException(exception as HttpException)

                UserNotSmsValidated(httpErrors?.firstError())
            }
            isAccessDenied(exception) -> {
                val httpErrors = errorFromHttpException(exception as HttpException)

                AccessDeniedException(httpErrors?.firstError())
            }
            isBadRequest(exception) -> {
                val httpErrors = errorFromHttpException(exception as HttpException)

                BadRequestException(httpErrors?.firstError())
            }
            isNotFoundException(exception) -> {
                val httpErrors = errorFromHttpException(exception as HttpException)

                NotFoundException(httpErrors?.firstError())
            }
            isValidationException(exception) -> {
                val httpErrors = errorFromHttpException(exception as HttpException)

                // Gets the whole parsed error set and the original exception, not just the first
                // error.
                ValidationException(httpErrors, exception)
            }
            isConflictException(exception) -> {
                val httpErrors = errorFromHttpException(exception as HttpException)
                val action = httpErrors?.firstError()
                // Prefers key and falls back to id; the repeated calls return the cached
                // httpErrors and do not parse again.
                val id = errorFromHttpException(exception)?.key ?: errorFromHttpException(exception)?.id

                ConflictException(action, id)
            }
            isConflictModifyException(exception) -> {
                val httpErrors = errorFromHttpException(exception as HttpException)
                ConflictModifyException(httpErrors?.firstError())
            }
            isTooManyAttemptsException(exception) -> {
                val httpErrors = errorFromHttpException(exception as HttpException)
                TooManyAttemptsException(httpErrors?.firstError())
            }
            else -> exception
        }
    }

    companion object {
        /**
         * HTTP status for too many requests.
         */
        private const val TOO_MANY_ATTEMPTS = 429
    }
}
