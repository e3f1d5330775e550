/*
 * Keeps the signed-in user of one Android account type in the system AccountManager and exposes
 * that user to the app. The current account is whichever stored account's name matches a name kept
 * in AccountPreferences, so saveUser, logout and every lookup depend on that preference.
 * getAuthToken returns the cached token, or trades the stored refresh token for a new one through
 * BackendRepository and logs out when the error maps to an auth failure. Sign-in starts in
 * addAccount, which opens the login screen and parks a callback, and ends in onLoginSuccess and
 * saveUser, which store the account and pass the user to the parked callbacks through
 * notifyResult.
 */
package by.dorrinix.authentication

import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OnAccountsUpdateListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.collection.ArraySet
import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.account.AccountAuthenticator
import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.Errors
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.authentication.core.exception.NoAccountAvailableException
import by.dorrinix.authentication.core.fcm.FcmTokenSender
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.authentication.OnlinerAuthentication
import hooks.AuthHooks
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.account.AccountPreferences
import timber.log.Timber
import ui.BarOwner

abstract class OnlinerAccountManagerBase(
    context: Context
) : KoinComponent {
    /**
     * Runs the logout coroutines on the IO dispatcher; with SupervisorJob, one failed coroutine
     * does not cancel the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val accountHelper: AccountAuthenticator
    private val preferencesHolder: AccountPreferences
    /**
     * One-shot callback; when set, notifyResult serves it instead of the callbacks set and then
     * clears it.
     */
    var currentCallback: AuthCallback? = null
    val accountManager: AccountManager
    val pendingCallbacks: MutableSet<OnAccountsUpdateListener> = ArraySet()
    /**
     * Callbacks parked by addAccount; notifyResult calls them once and empties the set, so each
     * must be registered again for the next sign-in.
     */
    val callbacks: MutableSet<AuthCallback> = ArraySet()
    private val authDefaults = OnlinerAuthentication
    internal val authBackend by inject<BackendRepository>()
    internal val errorTranslator by inject<HttpErrorTransformer>()
    internal val fcmRegistry by inject<FcmTokenSender>()
    /**
     * Read from the injector config on first use; every token type is built from it as
     * "<accountType>.user", so an account type "a" gives "a.user".
     */
    val accountType: String by lazy { AccountManagerInjector.config.accountType }

    init {
        this.accountHelper = AccountAuthenticator(context)
        this.preferencesHolder = AccountPreferences(context)
        this.accountManager = AccountManager.get(context)
    }

    /**
     * Adapts a pair of lambdas to AuthCallback so that addAccountWithCallbacks can park them like
     * any other callback.
     */
    private class CallbackAdapter(
        private val onSuccessCallback: (User) -> Unit,
        private val onErrorCallback: (Throwable) -> Unit
    ) : AuthCallback {
        override fun onSuccess(user: User) {
            onSuccessCallback(user)
        }

        override fun onError(error: Throwable) {
            onErrorCallback(error)
        }
    }

    // Sends the logout for the current credentials and returns the running job
    private suspend fun logoutRequest(): Job {
        // Emits the cached token, if there is one, and invalidates it in AccountManager,
        // swallowing errors. The caller joins the returned job, so the token is gone before the
        // current account is cleared.
        return FlowUtils.handleErrors(
            { },
            credentialsFlow()
                .onEach { token -> accountManager.invalidateAuthToken(accountType, token) }
                .catch { }
        ).launchIn(scope)
    }

    fun getAuthToken(): Single<String> {
        // requireAccount also starts a local logout when no current account exists, so this early
        // error comes with cleared state.
        val account = this.requireAccount() ?: return Single.error { NoAccountAvailableException() }

        val cachedToken = getCachedAuthToken()
        if (cachedToken != null) {
            return Single.just(cachedToken)
        } else {
            // The account's password holds the refresh token, since saveUser stores
            // credentials.refreshToken there.
            val password = this.requireAccount()?.let { this.accountManager.getPassword(it) }
            if (password == null) {
                this.logout(true, true)
                return Single.error(NoAccountAvailableException())
            }

            // On success the new access token is stored under "<accountType>.user" and its expiry
            // is saved, so the next call returns it from the cache.
            return this.authBackend.refreshToken2(password)
                .doOnSuccess { credentials: UserRefreshCredentials ->
                    accountManager.setAuthToken(
                        account, java.lang.String.format("%s.user", accountType),
                        credentials.accessToken
                    )
                }
                .map { credentials: UserRefreshCredentials ->
                    saveTokenExpiry(credentials.expiresIn)
                    credentials.accessToken
                }
                .onErrorResumeNext { e: Throwable ->
                    val authError = Errors.toException(
                        e,
                        errorTranslator
                    )
                    // Only errors that Errors.toException turns into an auth exception end the
                    // session; other errors, such as network failures, pass through unchanged and
                    // keep the account.
                    if (authError != null) {
                        logout(true, true)
                        Single.error<String>(authError)
                    } else {
                        Single.error<String>(e)
                    }
                }
        }
    }

    /**
     * Emits nothing when there is no current account or no cached token, so logoutRequest then has
     * nothing to invalidate.
     */
    internal suspend fun credentialsFlow(): Flow<String> = flow {
        getCachedAuthToken()?.let { emit(it) }
    }

    fun addAccount(activity: Activity?, callback: AuthCallback?, listener: LoginAdditionalEvent?) {
        this.accountHelper.loginEvent = listener
        val accountType = this.accountType
        val tokenType = java.lang.String.format("%s.user", this.accountType)
        // "intent" is the AccountManager.KEY_INTENT key. Only when the authenticator returns one
        // is the login screen started and the callback parked; otherwise the callback is never
        // stored or called.
        val result = this.accountHelper.addAccount(null, accountType, tokenType, null, null)
        if (result.containsKey("intent")) {
            val intent = result.getParcelable<Intent>("intent")
            if (intent != null) {
                // Assigning flags replaces any flags the authenticator set, so SINGLE_TOP is the
                // only one left.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            activity?.startActivity(intent)
            if (callback != null) {
                this.callbacks.add(callback)
            }
        }
    }

    fun addAccountWithCallbacks(
        activity: Activity,
        onSuccess: (User) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        addAccount(activity, CallbackAdapter(onSuccess, onError), null)
    }

    /** The profile of the user [token] belongs to, fetched by UserRxFetcher. */
    fun userProfile(token: String): Single<User> = UserRxFetcher(this)(token)

    /** Hands the current accounts to the listeners in [pendingCallbacks] (AccountsUpdateNotifier). */
    fun refresh() = AccountsUpdateNotifier(this)()

    fun getCachedAuthToken(): String? {
        val currentAccount = this.requireAccount()
        return if (currentAccount == null) {
            null
        } else {
            val tokenType = java.lang.String.format("%s.user", this.accountType)
            this.accountManager.peekAuthToken(currentAccount, tokenType)
        }
    }

    /**
     * Stores the expiry as epoch milliseconds in text, so a Date whose time is 1500 becomes
     * "1500".
     */
    fun saveTokenExpiry(tokenExpiry: Date) {
        val account = this.requireAccount() ?: return
        this.accountManager.setUserData(account, "token_expire", tokenExpiry.time.toString())
    }

    fun saveUser(
        activity: Activity,
        response: AccountAuthenticatorResponse?,
        user: User,
        credentials: UserCredentials
    ) {
        val userData = Bundle()
        // A user without a name gets an account with an empty name.
        val account = OnlinerAccount(user.name ?: "", this.accountType)
        val userName = user.name
        this.preferencesHolder.preferences.edit().putString("KEY_CURRENT_ACCOUNT_NAME", userName)
            .commit()
        // These keys match AccountManager's KEY_ACCOUNT_NAME, KEY_ACCOUNT_TYPE, KEY_AUTHTOKEN and
        // KEY_PASSWORD; the bundle goes back to the caller through response.onResult.
        userData.putString("authAccount", account.name)
        userData.putString("accountType", account.type)
        userData.putString("authtoken", credentials.accessToken)
        userData.putString("password", credentials.refreshToken)
        // Removes any account of the same name first, so addAccountExplicitly normally succeeds
        // and starts with fresh user data.
        this.accountManager.removeAccountExplicitly(account)
        val isAdded = this.accountManager.addAccountExplicitly(account, credentials.refreshToken, userData)
        if (isAdded || this.findAccountByName(userName) != null) {
            if (this.findAccountByName(userName) != null) {
                this.accountManager.setAuthToken(
                    this.findAccountByName(userName),
                    java.lang.String.format("%s.user", this.accountType),
                    credentials.accessToken
                )
                // When the add failed but an account of that name exists, its refresh token is set
                // directly, because addAccountExplicitly did not store it.
                if (!isAdded) {
                    this.accountManager.setPassword(this.findAccountByName(userName), credentials.refreshToken)
                }
            }

            this.accountManager.setUserData(account, "id", user.id.toString())
            this.accountManager.setUserData(account, "avatar", user.avatar)
            this.accountManager.setUserData(account, "email", user.email)
            this.accountManager.setUserData(account, "sms_validate", user.isSmsValidated.toString())
            this.accountManager.setUserData(
                account,
                "token_expire",
                credentials.expiresIn.time.toString()
            )
            this.accountManager.setUserData(account, "phone", user.phone)
        }

        // The activity finishes only after the account is stored and the callbacks have run.
        activity.setResult(Activity.RESULT_OK)
        response?.onResult(userData)
        notifyResult(user)
        activity.finish()
    }

    internal fun onLoginSuccess(
        activity: BarOwner,
        response: AccountAuthenticatorResponse?,
        user: User,
        credentials: UserCredentials
    ) {
        this.fcmRegistry.sendFcmToken(user.id, AccountManagerInjector.config.application)
        // With a global login listener the loading bar is turned off first, and the listener runs
        // after saveUser has already finished the activity.
        if (AuthHooks.loginListener != null) {
            activity.setLoading(false)
            saveUser(activity, response, user, credentials)
            val nonNullCallback = AuthHooks.loginListener
            nonNullCallback?.onLogin(user, credentials)
        } else {
            saveUser(activity, response, user, credentials)
        }
    }

    fun getCurrentAccount(): Account? {
        // The current-account name is read from preferences for each account compared, and a null
        // name matches no account.
        return this.allAccounts.firstOrNull {
            it.name == preferencesHolder.preferences.getString(
                "KEY_CURRENT_ACCOUNT_NAME",
                null
            )
        }
    }

    fun findAccountByName(userName: String?): Account? {
        return this.allAccounts.firstOrNull { it.name == userName }
    }

    /**
     * Any caller that finds no current account also starts logout(true, false), which also
     * releases the parked callbacks.
     */
    fun requireAccount(): Account? {
        val current = this.getCurrentAccount()
        return if (current == null) {
            this.logout(true, false)
            null
        } else current
    }

    val allAccounts: List<Account>
        get() {
            val accounts = this.accountManager.getAccountsByType(this.accountType)
            return accounts.toList()
        }

    fun logout(triggerCallbacks: Boolean, remoteLogout: Boolean) {
        scope.launch {
            // Steps run in order. The FCM token is deleted and awaited first, then the token is
            // invalidated while the preference still names the account, because credentialsFlow
            // finds the token through that name.
            fcmRegistry.deleteFcmToken(AccountManagerInjector.config.application, remoteLogout)?.join()
            val it =
                if (remoteLogout) logoutRequest()
                else null
            it?.join()
            // A second logout, or one with no signed-in user, stops here and leaves the parked
            // callbacks untouched.
            if (preferencesHolder.preferences.getString("KEY_CURRENT_ACCOUNT_NAME", null) == null) {
                return@launch
            }
            val account = getCurrentAccount()
            preferencesHolder.preferences.edit().putString("KEY_CURRENT_ACCOUNT_NAME", null).commit()
            // The account goes too (on the main thread, where its listeners run), so a later sign-in under the
            // same name adds it afresh.
            Handler(Looper.getMainLooper()).post { account?.let { accountManager.removeAccountExplicitly(it) } }
            if (triggerCallbacks) {
                // notifyResult with no user and no error calls no callback; it only drops the
                // one-shot callback and empties the set.
                Handler(Looper.getMainLooper())
                    .postDelayed({ notifyResult() }, TimeUnit.MILLISECONDS.toMillis(0L))
            }
        }
    }

    fun getCurrentUser(): User? {
        val account = this.requireAccount() ?: return null

        // A missing "sms_validate" counts as validated; parseBoolean turns any text other than
        // "true" (in any case) into false.
        var smsValidated = true

        try {
            val smsValidateText = accountManager.getUserData(account, "sms_validate")
            if (smsValidateText != null) {
                smsValidated = java.lang.Boolean.parseBoolean(smsValidateText)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Without a stored id there is no usable user, so null is returned even though the account
        // exists.
        val id = this.accountManager.getUserData(account, "id") ?: return null

        return User(
            id.toLong(),
            account.name,
            this.accountManager.getUserData(account, "avatar"),
            this.accountManager.getUserData(account, "email"),
            smsValidated,
            this.accountManager.getUserData(account, "phone")
        )
    }

    // A single pending callback takes precedence over the registered ones
    fun notifyResult(
        user: User? = null,
        error: AuthenticatorException? = null
    ) {
        val singleCallback = this.currentCallback
        if (singleCallback != null) {
            // The error is delivered before the user, so when both are given the same callback
            // receives onError and then onSuccess.
            if (error != null) {
                singleCallback.onError(error)
            }

            if (user != null) {
                val callback = this.currentCallback
                callback?.onSuccess(user)
            }
            this.currentCallback = null
        } else {
            val callbacks: MutableSet<AuthCallback> = this.callbacks

            if ((error != null)) {
                for (callback in callbacks) {
                    callback.onError(error)
                }
            }

            if ((user != null)) {
                for (callback in callbacks) {
                    callback.onSuccess(user)
                }
            }

            // The set is emptied even when neither a user nor an error was passed, which is how
            // logout drops waiting callbacks.
            callbacks.clear()
        }
    }
}
