/*
 * Converts failures from network calls into the app's own exception types. The checks run in a
 * fixed order and the first match wins. Connection and timeout exceptions become
 * InternetException. HTTP failures are sorted by checks inherited from HttpErrorTransformer, and
 * the error parsed from the response is attached where the branch builds one. Anything that
 * matches no check is returned unchanged.
 */
package by.dorrinix.catalog.screen.order_checkout.city

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.exception.AccessDeniedException
import by.dorrinix.authentication.core.exception.BadRequestException
import by.dorrinix.authentication.core.exception.ConflictException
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

class ExceptionTransformer : HttpErrorTransformer() {

    override fun transformException(exception: Throwable): Throwable {
        resetHttpErrors()
        // Branches are tried top to bottom, so a ban check takes priority over access-denied and
        // validation. Each check that leads to a cast must accept only HttpException, or the cast
        // throws.
        return when {
            exception is UnknownHostException ||
                exception is TimeoutException ||
                exception is ConnectException ||
                exception is SocketTimeoutException -> InternetException(exception)
            // Banned, access-denied and not-found results carry no message or parsed body.
            isBannedUser(exception) -> UserBannedException(null)
            isAccessDenied(exception) -> AccessDeniedException(null)
            isValidationException(exception) -> ValidationException(errorFromHttpException(exception as HttpException), exception)
            isNotFoundException(exception) -> NotFoundException(null)
            // Bad request and conflict keep only the first error of the parsed body; when parsing
            // yields null, null is passed on.
            isBadRequest(exception) -> BadRequestException(errorFromHttpException(exception as HttpException)?.firstError())
            isConflictException(exception) -> ConflictException(errorFromHttpException(exception as HttpException)?.firstError())
            isHttpErrorExceptionWithMessage(exception) -> {
                BackendErrorException(errorFromHttpException(exception as HttpException), exception)
            }
            else -> exception
        }
    }
}
