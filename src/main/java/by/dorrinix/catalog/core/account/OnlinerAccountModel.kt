/*
 * Obtains credentials for the current account, signing the user in first when there is no account.
 * requestCredentials fetches the auth token on the io scheduler and gives the resulting
 * Credentials, or the error, to the callback on the main thread. After a successful addAccount,
 * requestCredentials calls itself again, so the token branch then runs.
 */
package by.dorrinix.catalog.core.account

import android.app.Activity
import android.content.Context

import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.OnlinerAccountManager
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2

class OnlinerAccountModel(context: Context) {

    private val accountManager: OnlinerAccountManager

    /**
     * Public and replaceable; requestCredentials reads it on each call, so a new provider affects
     * only requests made after the change.
     */
    var schedulerProvider = SchedulerProviderV2()

    init {
        // Reuses the shared account manager, creating it on first use
        val manager = OnlinerAccountManager.instance ?: OnlinerAccountManager(context)
        OnlinerAccountManager.instance = manager
        accountManager = manager
    }

    fun requestCredentials(activity: Activity, callback: CredentialsCallback) {
        // An existing account goes straight to the token; without one, the user is asked to add an
        // account first.
        if (accountManager.getCurrentAccount() != null) {
            accountManager
                .getAuthToken()
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    {
                        val credentials = Credentials(it)
                        callback.onSuccess(credentials)
                    },
                    {
                        callback.onError(it)
                    }
                )
        } else {
            accountManager.addAccount(activity, object: AuthCallback {
                override fun onSuccess(user: User) {
                    // Repeats the whole request now that an account has been added, so this time
                    // the token branch fetches the credentials.
                    requestCredentials(activity, callback)
                }

                override fun onError(throwable: Throwable) {
                    callback.onError(throwable)
                }
            }, null)
        }
    }

    /**
     * Receives the outcome of requestCredentials; on the token path, both methods are called on
     * the main-thread scheduler.
     */
    interface CredentialsCallback {

        fun onSuccess(credentials: Credentials)

        fun onError(throwable: Throwable)
    }


}
