/*
 * Maps a failed catalog backend call to the app's own exception types, using status and body
 * checks inherited from HttpErrorTransformer. The branches are tried top to bottom and the first
 * match wins. Anything that matches no branch is returned unchanged.
 */
package by.dorrinix.catalog.core.backend.error

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.exception.AccessDeniedException
import by.dorrinix.authentication.core.exception.BadRequestException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.screen.cart_order_details.cancel.ConflictException
import by.dorrinix.catalog.screen.cart_order_details.cancel.ConflictModifyException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import retrofit2.HttpException

class CatalogErrorTransformer : HttpErrorTransformer() {
	override fun transformException(exception: Throwable): Throwable {
		resetHttpErrors()
		// Order matters: if an exception satisfied both the conflict and the bad-request checks,
		// it would become ConflictException, because that branch comes first.
		return when {
			// Only the exception's own type is tested, not its cause, so a network error wrapped
			// in another exception falls through to the later checks.
			exception is UnknownHostException || exception is TimeoutException
					|| exception is ConnectException || exception is SocketTimeoutException ->
				InternetException(exception)
			isUserNotSmsValidated(exception) -> UserNotSmsValidated()
			isAccessDenied(exception) -> AccessDeniedException()
			isNotFoundException(exception) -> NotFoundException(errorFromHttpException(exception as HttpException)?.firstError())
			isValidationException(exception) -> ValidationException(errorFromHttpException(exception as HttpException), exception)
			// The second errorFromHttpException call needs no cast, because the earlier `as` has
			// already smart-cast the exception parameter to HttpException.
			isConflictException(exception) -> ConflictException(errorFromHttpException(exception as HttpException)?.firstError(), errorFromHttpException(exception))
			// Unlike the neighbouring branches, this one carries no message from the response
			// body.
			isConflictModifyException(exception) -> ConflictModifyException()
			isBadRequest(exception) -> BadRequestException(errorFromHttpException(exception as HttpException)?.firstError())
			else -> exception
		}
	}
}
