/*
 * Turns the signed-in account into backend Credentials and reports the outcome through the
 * two-method CredentialsCallback. When an account exists, its auth token is requested on the io
 * scheduler and delivered on the Android main thread. When there is no account, the account-adding
 * flow runs first and, on success, the whole fetch starts again from the account check.
 */
package by.dorrinix.catalog.core.account

import android.app.Activity
import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import app.rx.SchedulerProvider
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers

class CredentialsFetcher(val authManager: AuthModule) {

    private val schedulers = SchedulerProvider

    fun fetchCredentials(activity: Activity, credentialsCallback: CredentialsCallback) {
        // Both failure branches log the error and call onCredentialsDenied, so callers see one
        // denial path whether the token step or the account step failed.
        if (authManager.getCurrentAccount() != null) {
            authManager.getAuthToken()
                .subscribeOn(schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { token: String ->
                        credentialsCallback.onCredentialsFetched(Credentials(token))
                    },
                    { error: Throwable ->
                        Timber.e(error)
                        credentialsCallback.onCredentialsDenied(error)
                    }
                )
        } else {
            // Once an account has been added, try fetching the token again
            authManager.addAccountWithCallbacks(
                activity, { user: User? ->
                    fetchCredentials(activity, credentialsCallback)
                },
                { error: Throwable ->
                    Timber.e(error)
                    credentialsCallback.onCredentialsDenied(error)
                }
            )
        }
    }

    interface CredentialsCallback {
        fun onCredentialsFetched(credentials: Credentials)
        fun onCredentialsDenied(error: Throwable)
    }
}
