/*
 * Maps a throwable from a city lookup to the exception type the app reports: network failures
 * become InternetException, and classified HTTP errors become account, validation, not-found,
 * bad-request or backend errors. The checks run in order and the first match wins, so network
 * errors are handled before any HTTP check. Anything left unmatched is returned unchanged.
 */
package by.dorrinix.catalog.screen.order_checkout.city

import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.authentication.core.exception.AccessDeniedException
import by.dorrinix.authentication.core.exception.BadRequestException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.authentication.core.exception.UserBannedException
import by.dorrinix.catalog.core.exception.backend.BackendErrorException
import by.dorrinix.catalog.core.exception.backend.ValidationException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import retrofit2.HttpException

class GeoErrorTransformer : ErrorTransformer() {
    override fun transformException(exception: Throwable): Throwable {
        // Runs at the start of every transformation, before any of the predicates below.
        resetHttpErrors()
        return when {
            exception is UnknownHostException
                    || exception is TimeoutException
                    || exception is ConnectException
                    || exception is SocketTimeoutException -> {
                InternetException(exception)
            }
            isBannedUser(exception) -> UserBannedException()
            isAccessDenied(exception) -> AccessDeniedException()
            isValidationException(exception) -> {
                // The cast relies on the validation predicate matching only an HttpException. The
                // parsed error body is kept together with the original exception as its cause.
                val validationException = exception as HttpException
                val error = errorFromHttpException(validationException)
                ValidationException(error, exception)
            }
            isNotFoundException(exception) -> NotFoundException()
            isBadRequest(exception) -> {
                // Only the error message is kept, and it is null when errorFromHttpException
                // returns null.
                BadRequestException(errorFromHttpException(exception as HttpException)?.errorMessage())
            }
            isHttpErrorExceptionWithMessage(exception) -> {
                BackendErrorException(errorFromHttpException(exception as HttpException), exception)
            }
            else -> exception
        }

    }
}
