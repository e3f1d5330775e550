/*
 * Maps failures from network calls into the app's own exception types, and offers helpers that
 * take the JSON error body out of a Retrofit HttpException and parse it with Moshi.
 * transformException clears the cached HttpErrors, then walks an ordered chain of isX predicates.
 * Each predicate calls errorFromHttpException, which parses the error body once and caches it in
 * httpErrors for the rest of the chain. The body is read from a cloned buffer, so the original
 * error body can still be parsed later.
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
import com.squareup.moshi.JsonAdapter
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

class ErrorTransformer : ExceptionTransformer {
    /**
     * Parsed error body cached by errorFromHttpException for the exception currently being
     * examined; a failed parse leaves it null, so the next call tries again.
     */
    var httpErrors: HttpErrors? = null
    private val moshi: Moshi by lazy { Moshi.Builder().build() }

    override fun transformException(exception: Throwable): Throwable {
        // Must run first, otherwise errors parsed from an earlier exception would be matched
        // against this one.
        resetHttpErrors()
        return when {
            exception is UnknownHostException || exception is TimeoutException || exception is ConnectException || exception is SocketTimeoutException -> InternetException()
            // Order matters: a 403 whose first error is "banned_user" also satisfies
            // isAccessDenied, so both message-specific 403 checks must come before the generic
            // one.
            isBannedUser(exception) -> UserBannedException(errorFromHttpException(exception as HttpException)?.firstError())
            isUserNotSmsValidated(exception) -> UserNotSmsValidated(errorFromHttpException(exception as HttpException)?.firstError())
            isAccessDenied(exception) -> AccessDeniedException(errorFromHttpException(exception as HttpException)?.firstError())
            isBadRequest(exception) -> BadRequestException(errorFromHttpException(exception as HttpException)?.firstError())
            isNotFoundException(exception) -> NotFoundException(errorFromHttpException(exception as HttpException)?.firstError())
            // Unlike the other branches, this one keeps the whole parsed error set and the
            // original exception, not just the first message.
            isValidationException(exception) -> ValidationException(errorFromHttpException(exception as HttpException), exception)
            isConflictException(exception) -> ConflictException(errorFromHttpException(exception as HttpException)?.firstError())
            isConflictModifyException(exception) -> ConflictModifyException(errorFromHttpException(exception as HttpException)?.firstError())
            isTooManyAttemptsException(exception) -> TooManyAttemptsException(errorFromHttpException(exception as HttpException)?.firstError())
            else -> exception
        }
    }

    /**
     * Returns the cached errors when present, otherwise parses the copied error body; any failure,
     * such as a body that is not JSON, yields null instead of throwing.
     */
    fun errorFromHttpException(httpException: HttpException): HttpErrors? = try {
        if (httpErrors == null) httpErrors = transform(
            getResponseString(
                httpException as Throwable
            ), HttpErrors::class.java)
        httpErrors
    } catch (e: Exception) {
        null
    }

    fun getHttpException(throwable: Throwable): HttpException? = when (throwable) {
        is HttpException -> throwable
        is CompositeException -> {
            // Takes the first HttpException among the composite's causes, or null when there is
            // none.
            throwable.exceptions.find { e -> e is HttpException } as HttpException?
        }
        else -> null
    }

    fun getResponseString(throwable: Throwable): String? {
        val httpException = getHttpException(throwable) ?: return null
        // Passing Long.MAX_VALUE makes copy buffer the entire body before cloning it.
        val responseBody = copy(httpException.response()?.errorBody(), Long.MAX_VALUE) ?: return null
        return responseBody.string()
    }

    // Reads the body into a cloned buffer so the original stays unconsumed.
    private fun copy(body: ResponseBody?, maxLength: Long): ResponseBody? {
        // request pulls bytes into the source's buffer until maxLength are available or the body
        // ends, and returns true only when at least maxLength bytes were buffered.
        body?.source()?.apply {
            if (request(maxLength)) throw IOException("body too long!")
        }

        // Cloning leaves the original bytes in the source's buffer, so the same error body can be
        // read again by later calls.
        val data = body?.source()?.buffer?.clone()

        return if (data != null)
            data.asResponseBody(body!!.contentType(), body.contentLength())
        else
            null
    }

    fun resetHttpErrors() {
        httpErrors = null
    }

    fun isHttpErrorExceptionWithMessage(exception: Throwable): Boolean =
            (exception is HttpException &&
                    !errorFromHttpException(exception)?.firstError().isNullOrEmpty())

    /**
     * A null message matches any body with that code; otherwise the first parsed error must equal
     * the message exactly. For example, a 403 whose first error is "sms_validation_required"
     * matches isUserNotSmsValidated and isAccessDenied but not isBannedUser.
     */
    fun isHttpErrorException(exception: Throwable, code: Int, message: String? = null): Boolean {
        if (exception !is HttpException) return false
        val errorMessage = errorFromHttpException(exception)
        return code == exception.code() && (message == null || errorMessage?.firstError() == message)
    }

    fun isAccessDenied(exception: Throwable): Boolean = isHttpErrorException(exception, HttpURLConnection.HTTP_FORBIDDEN)

    fun isBadRequest(exception: Throwable): Boolean = isHttpErrorException(exception, HttpURLConnection.HTTP_BAD_REQUEST)

    fun isBannedUser(exception: Throwable): Boolean = isHttpErrorException(exception, HttpURLConnection.HTTP_FORBIDDEN, "banned_user")

    fun isConflictException(exception: Throwable): Boolean = isHttpErrorException(exception, HttpURLConnection.HTTP_CONFLICT)

    fun isConflictModifyException(exception: Throwable): Boolean = isHttpErrorException(exception, 423)

    fun isNotFoundException(exception: Throwable): Boolean = isHttpErrorException(exception, HttpURLConnection.HTTP_NOT_FOUND)

    fun isTooManyAttemptsException(exception: Throwable): Boolean = isHttpErrorException(exception, 429)

    fun isUserNotSmsValidated(exception: Throwable): Boolean =
            isHttpErrorException(exception, HttpURLConnection.HTTP_FORBIDDEN, "sms_validation_required")

    fun isValidationException(exception: Throwable): Boolean = isHttpErrorException(exception, 422)

    /**
     * Converts an already decoded value, such as a map or list, through fromJsonValue rather than
     * parsing JSON text; null input yields null.
     */
    fun <T> parse(`object`: Any?, cls: Class<T>): T? {
        return if (`object` == null) {
            null
        } else try {
            val jsonAdapter = moshi.adapter(cls)
            try {
                return jsonAdapter.fromJsonValue(`object`)
            } catch (e: IOException) {
                throw AssertionError(e)
            }

        } catch (e: IOException) {
            null
        }

    }

    /**
     * Null input yields null, and malformed JSON text that surfaces as an IOException also yields
     * null.
     */
    fun <T> parse(jsonString: String?, cls: Class<T>): T? {
        return if (jsonString == null) {
            null
        } else try {
            val jsonAdapter: JsonAdapter<T> = moshi.adapter(cls)
            jsonAdapter.fromJson(jsonString)
        } catch (e: IOException) {
            null
        }

    }

    /**
     * Calls body.string() on the body itself, which consumes it, unlike getResponseString, which
     * reads a copy.
     */
    fun <T> parse(body: ResponseBody?, cls: Class<T>): T? {
        return if (body == null) {
            null
        } else try {
            val jsonAdapter: JsonAdapter<T> = moshi.adapter(cls)
            jsonAdapter.fromJson(body.string())
        } catch (e: IOException) {
            null
        }

    }

    fun <T> transform(`object`: Any?, cls: Class<T>): T? {
        return parse(`object`, cls)
    }

    fun <T> transform(jsonString: String?, cls: Class<T>): T? {
        return parse(jsonString, cls)
    }

    /**
     * Parses the original error body of the found HttpException, so this call consumes that body
     * rather than a copy.
     */
    fun <T> transform(throwable: Throwable, cls: Class<T>): T? {
        val exception = getHttpException(throwable) ?: return null
        return parse(exception.response()?.errorBody(), cls)
    }
}
