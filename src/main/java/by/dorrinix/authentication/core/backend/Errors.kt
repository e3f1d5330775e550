/*
 * Converts a failed authentication call into a domain exception, or null when no mapping applies.
 * The error body is read once as text and parsed both as a single Error and as a BackendErrors
 * list. The HTTP status code then chooses the exception, while known connectivity failures that
 * carry no HTTP response become InternetException.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.Error
import by.dorrinix.authentication.core.entity.error.BackendErrors
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NoAccountAvailableException
import by.dorrinix.authentication.core.exception.UserBannedException
import java.net.ConnectException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

object Errors {
    fun toException(exception: Throwable, errorTransformer: HttpErrorTransformer): Exception? {
        val json = errorTransformer.getResponseString(exception)
        val error: Error? = errorTransformer.transform(json, Error::class.java)
        val backendErrors: BackendErrors? = errorTransformer.transform(json, BackendErrors::class.java)

        val httpException = errorTransformer.getHttpException(exception)
        if (httpException != null) {
            return when {
                // Any 403 is treated as a ban, and its message comes from the single-error
                // description rather than from the backend errors list.
                httpException.code() == HTTP_FORBIDDEN -> UserBannedException(error?.description)
                ((httpException.code() == HTTP_UNAUTHORIZED || httpException.code() == HTTP_BAD_REQUEST)
                    && (error?.error == "invalid_grant"
                    || backendErrors?.errors?.get(0)?.key == "user_inactive")) -> NoAccountAvailableException()
                // Reached only for a 400 that did not match the branch above. A 400 whose first
                // backend error key is "invalid_device" gives NoAccountAvailableException, and any
                // other key gives null.
                httpException.code() == HTTP_BAD_REQUEST -> if (backendErrors?.errors?.get(0)?.key == "invalid_device")
                    NoAccountAvailableException()
                else
                    null
                else -> null
            }
        } else if (exception is UnknownHostException
            || exception is TimeoutException
            || exception is ConnectException
            || exception is SocketTimeoutException) {
            return InternetException()
        }
        // Neither an HTTP failure nor one of the listed network failures, so no exception is
        // mapped.
        return null
    }
}
