/*
 * Rethrows any failure from SMS code validation as the exception that the repository's HTTP error
 * mapping returns.
 */
package by.dorrinix.authentication.core.backend

internal class ValidateSmsCodeErrorMapper(
    private val backendRepository: BackendRepository,
) {
    suspend operator fun invoke(ex: Throwable): Nothing {
        throw backendRepository.mapHttpError(ex)
    }
}
