/*
 * Starts the backend's logout flow for the given token, taking the backend from the manager's lazy
 * value.
 */
package by.dorrinix.authentication

internal class LogoutRequestProducer(
    private val manager: OnlinerAccountManagerBase
) {
    suspend operator fun invoke(token: String) = manager.authBackend.value.let { backend ->
        backend.logoutFlow(token)
    }

}
