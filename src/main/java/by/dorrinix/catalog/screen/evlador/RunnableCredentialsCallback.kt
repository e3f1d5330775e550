/*
 * Adapts a Runnable to the credentials callback, running it each time credentials are fetched.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.account.CredentialsFetcher
import by.dorrinix.catalog.core.backend.entity.user.Credentials

class RunnableCredentialsCallback(private val runnable: Runnable) : CredentialsFetcher.CredentialsCallback {

    override fun onCredentialsFetched(credentials: Credentials) {
        runnable.run()
    }

    /**
     * On denial the error is dropped and the runnable does not run.
     */
    override fun onCredentialsDenied(error: Throwable) {}
}
