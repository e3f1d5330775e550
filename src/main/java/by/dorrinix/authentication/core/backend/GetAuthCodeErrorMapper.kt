/*
 * Rethrows any failure from the auth-code request as the exception that the repository's two-auth
 * error mapping returns.
 */
package by.dorrinix.authentication.core.backend

internal class GetAuthCodeErrorMapper(
    private val backendRepository: BackendRepository,
) {
    suspend operator fun invoke(ex: Throwable): Nothing {
        throw backendRepository.mapTwoAuthError(ex)
    }
}
