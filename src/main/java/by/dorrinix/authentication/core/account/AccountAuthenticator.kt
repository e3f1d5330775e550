/*
 * Serves the system account manager for this app's account type. addAccount answers with an intent
 * for email confirmation, password reset or login, chosen by keys in the options. getAuthToken
 * returns the cached access token, or refreshes it through BackendRepository using the account
 * password as the refresh token. When no token can be obtained, the account is removed and a login
 * intent is returned instead. Each login intent carries loginEvent when it is set, and the
 * remaining operations throw UnsupportedOperationException.
 */
package by.dorrinix.authentication.core.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.IOException
import by.dorrinix.authentication.AccountManagerInjector
import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailOrResetPasswordActivity
import by.dorrinix.authentication.feature.social.OnlinerAuthenticationActivity
import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountAuthenticator(val context: Context) :
    AbstractAccountAuthenticator(context),
    KoinComponent {

    /**
     * Set from outside and read each time a login intent is built, so it must be assigned before
     * addAccount or getAuthToken for the login screen to receive it.
     */
    var loginEvent: LoginAdditionalEvent? = null
    private val accountManager = AccountManager.get(context)
    private val refreshBackend: BackendRepository by inject()
    /**
     * Resolved lazily from AccountManagerInjector.config on first use, so that config must be
     * ready before the first getAuthToken call.
     */
    val userTokenPrefix: String by lazy { AccountManagerInjector.config.accountType }

    override fun editProperties(
        response: AccountAuthenticatorResponse?,
        accountType: String?
    ): Bundle {
        throw UnsupportedOperationException()
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle {
        val bundle = Bundle()
        // The "email_confirm" key is tested before "reset_password", so options holding both keys
        // lead to the confirmation intent.
        if (options != null && options.containsKey("email_confirm")) {
            val intent = ConfirmEmailOrResetPasswordActivity.IntentFactory.createIntent(
                context,
                1,
                options.getString("path"),
                options.getString("key")
            ).also {
                // The extra name matches AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, the
                // key under which the response travels to the launched activity.
                it.putExtra("accountAuthenticatorResponse", response)
            }
            bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        } else if (options != null && options.containsKey("reset_password")) {
            val intent = ConfirmEmailOrResetPasswordActivity.IntentFactory.createIntent(
                context,
                2,
                options.getString("path"),
                options.getString("key")
            ).also {
                it.putExtra("accountAuthenticatorResponse", response)
            }
            bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        } else {
            // Reached with null options, or when neither key is present; this is the plain login
            // path.
            val intent = Intent(context, OnlinerAuthenticationActivity::class.java).also {
                loginEvent?.let { event -> it.putExtra("login_event", event) }
                it.putExtra("accountAuthenticatorResponse", response)
            }
            bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        }
        return bundle
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle {
        throw UnsupportedOperationException()
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        val resultBundle = Bundle()
        // For a prefix of "app.type", the only accepted token type is "app.type.user". Any other
        // type gets error code 7 and no token.
        val type = "%s.user".format(userTokenPrefix)
        if (type != authTokenType) {
            resultBundle.putInt(AccountManager.KEY_ERROR_CODE, 7)
            resultBundle.putString(AccountManager.KEY_ERROR_MESSAGE, "Token is not supported.")
            return resultBundle
        }
        // peekAuthToken reads the cached token without calling back into an authenticator. The
        // account password holds the refresh token.
        var accessToken = accountManager.peekAuthToken(account, authTokenType)
        val refreshToken = accountManager.getPassword(account)
        if (accessToken.isNullOrEmpty()) {
            try {
                // Blocks the calling thread. A network failure returns an error bundle; any other
                // failure is swallowed, so the token stays empty and the account is removed below.
                val responseData = refreshBackend.refreshToken2(refreshToken).blockingGet()
                accessToken = responseData.accessToken
            } catch (e: Exception) {
                // Only the exception itself and its direct cause are checked. An IOException
                // wrapped once by blockingGet counts as a network error, but one nested deeper
                // does not.
                if (e is IOException || e.cause is IOException) {
                    resultBundle.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_NETWORK_ERROR)
                    resultBundle.putString(AccountManager.KEY_ERROR_MESSAGE, "Network error.")
                    return resultBundle
                }
            }
        }
        // The token here is either the cached one or the one just refreshed.
        if (!accessToken.isNullOrEmpty()) {
            resultBundle.putString(AccountManager.KEY_ACCOUNT_NAME, account?.name)
            resultBundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account?.type)
            resultBundle.putString(AccountManager.KEY_AUTHTOKEN, accessToken)
        } else {
            // Removal passes no callback, so it proceeds asynchronously and its result is not
            // awaited before the login intent is returned.
            accountManager.removeAccount(account, null, null)

            val intent = Intent(context, OnlinerAuthenticationActivity::class.java).also {
                loginEvent?.let { event -> it.putExtra("login_event", event) }
                it.putExtra("accountAuthenticatorResponse", response)
            }
            resultBundle.putParcelable(AccountManager.KEY_INTENT, intent)
        }
        return resultBundle
    }

    override fun getAuthTokenLabel(authTokenType: String?): String {
        throw UnsupportedOperationException()
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        throw UnsupportedOperationException()
    }

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<out String>?
    ): Bundle {
        throw UnsupportedOperationException()
    }
}
