/*
 * Throws the exception that repository.mapTwoAuthError returns for a failed reset-password
 * confirmation.
 */
package by.dorrinix.authentication.core.backend

class ConfirmResetPasswordErrorHandler(
    private val repository: BackendRepository,
) {

    operator fun invoke(error: Throwable): Nothing {
        throw repository.mapTwoAuthError(error)
    }
}
