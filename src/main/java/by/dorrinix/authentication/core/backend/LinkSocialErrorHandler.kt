/*
 * Never returns normally: it throws whatever the repository's mapTwoAuthError builds from the
 * failure.
 */
package by.dorrinix.authentication.core.backend

internal class LinkSocialErrorHandler(private val repository: BackendRepository) {

    suspend operator fun invoke(throwable: Throwable): Nothing = with(repository) {
        throw mapTwoAuthError(throwable)
    }
}
