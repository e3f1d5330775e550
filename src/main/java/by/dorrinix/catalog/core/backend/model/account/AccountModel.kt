/*
 * Connects catalog code to the account manager: it starts login, exposes the auth token as Rx
 * streams or flows that either fail or fall back to an empty string, and loads the user profile.
 * getCredentials fetches a token on the io scheduler and reports on the ui one; with no account it
 * first starts account creation and then retries itself. Listeners go to both the system account
 * manager and pendingCallbacks, so add and remove calls should be paired.
 */
package by.dorrinix.catalog.core.backend.model.account

import android.accounts.OnAccountsUpdateListener
import android.app.Activity

import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.OnlinerAccountManagerBase
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.core.backend.entity.user.Credentials

import io.reactivex.Observable
import io.reactivex.Single

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEmpty

import app.rx.SchedulerProvider

import logging.Logger

import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent

class AccountModel(
        private val onlinerAccountManager: OnlinerAccountManagerBase,
        private val schedulers: SchedulerProvider) {
    fun authenticate(activity: Activity,
                     callback: AuthCallback? = null,
                     socialLoginData: LoginAdditionalEvent? = null) {
        onlinerAccountManager.addAccount(activity, callback, socialLoginData)
    }

    /**
     * A token error is logged and becomes an empty string, so subscribers get one value and no
     * error; accessTokenOrError passes the error through instead.
     */
    fun accessToken(): Observable<String> = onlinerAccountManager.getAuthToken()
            .onErrorResumeNext {
                Logger.e(it)
                Single.just("")
            }.toObservable()

    suspend fun accessTokenFlow(): Flow<String> =
            onlinerAccountManager.credentialsFlow()

    suspend fun accessTokenFlowWithoutError(): Flow<String> =
            onlinerAccountManager.credentialsFlow()
                    .catch {
                        // An upstream failure ends the flow with one empty string, matching the Rx
                        // fallback in accessToken.
                        emit("")
                    }
                    .onEmpty { emit("") } // signed out: no cached token, requests go without one

    fun accessTokenOrError(): Observable<String> = onlinerAccountManager.getAuthToken().toObservable()

    fun addListener(accountsUpdateListener: OnAccountsUpdateListener) {
        // A null handler means callbacks run on the main thread, and false skips the immediate
        // call with the current accounts.
        onlinerAccountManager.accountManager.addOnAccountsUpdatedListener(accountsUpdateListener, null, false)
        onlinerAccountManager.pendingCallbacks.add(accountsUpdateListener)
    }

    fun getCredentials(activity: Activity, credentialsCallback: CredentialsCallback) {
        if (isAccountAvailable()) {
            onlinerAccountManager.getAuthToken()
                    .subscribeOn(schedulers.ioScheduler)
                    .observeOn(schedulers.ui())
                    .subscribe({ token ->
                        credentialsCallback.onCredentialsFetched(Credentials(token))
                    }, {
                        Logger.e(it)
                        credentialsCallback.onCredentialsDenied(it)
                    })
        } else {
            // Retry once an account has been added
            onlinerAccountManager.addAccountWithCallbacks(
                    activity, {
                // On re-entry an account now exists, so the token branch runs; if account creation
                // fails, onCredentialsDenied fires instead.
                getCredentials(activity, credentialsCallback)
            }, {
                Logger.e(it)
                credentialsCallback.onCredentialsDenied(it)
            })
        }
    }

    /**
     * Gets a fresh token, loads the profile with it, and calls refresh whether the chain succeeds,
     * fails or is disposed.
     */
    fun getUser(): Single<User> = onlinerAccountManager.getAuthToken()
            .flatMap(onlinerAccountManager::userProfile)
            .doFinally(onlinerAccountManager::refresh)

    /**
     * Only checks that a current account exists; no token is fetched here.
     */
    fun isAccountAvailable(): Boolean = onlinerAccountManager.getCurrentAccount() != null

    fun logout(clearAccount: Boolean = true, clearCache: Boolean = true) {
        onlinerAccountManager.logout(clearAccount, clearCache)
    }

    fun removeListener(accountsUpdateListener: OnAccountsUpdateListener) {
        onlinerAccountManager.accountManager.removeOnAccountsUpdatedListener(accountsUpdateListener)
        onlinerAccountManager.pendingCallbacks.remove(accountsUpdateListener)
    }

    fun user(): User? = onlinerAccountManager.getCurrentUser()

    /**
     * Receives the results of getCredentials; onCredentialsFetched arrives on the ui scheduler,
     * and a denial can come from either the token fetch or account creation.
     */
    interface CredentialsCallback {
        fun onCredentialsFetched(credentials: Credentials)
        fun onCredentialsDenied(exception: Throwable)
    }
}
