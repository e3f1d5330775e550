/*
 * Android account authenticator that answers the account manager with bundles carrying either a
 * token or an intent for the caller to launch. addAccount picks the confirm-email, reset-password
 * or login screen from option keys. getAuthToken checks the token type and returns the cached
 * token if there is one, otherwise refreshing it through the backend with the stored password. If
 * the refresh fails for a non-network reason, it removes the account and returns a login intent.
 * Any loginEvent set on the instance is carried into every login intent, and the remaining
 * operations throw UnsupportedOperationException.
 */
package by.dorrinix.authentication.core.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import by.dorrinix.authentication.OnlinerAuthentication
import by.dorrinix.authentication.core.backend.Backend
import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailOrResetPasswordActivity
import by.dorrinix.authentication.feature.social.OnlinerAuthenticationActivity
import by.dorrinix.catalog.R
import java.io.IOException
import java.util.concurrent.TimeoutException

/**
 * Authenticator for account with custom authenticator methods.
 */
class OnlinerAccountAuthenticator(private val context: Context) :
  AbstractAccountAuthenticator(context) {

  var accountManager: AccountManager = AccountManager.get(context)

  /**
   * The backend is built only on first use, from OnlinerAuthentication.config, so that config must
   * be set before a token refresh happens.
   */
  val backend by lazy {
    Backend.getInstance(OnlinerAuthentication.config.networkClient)
  }

  var loginEvent: LoginAdditionalEvent? = null

  /**
   * The response is attached so the launched screen can report its outcome back to the waiting
   * account manager request; the login_event extra is added only when loginEvent is not null.
   */
  private fun createAuthenticatorIntent(response: AccountAuthenticatorResponse?): Intent {
    val event = loginEvent
    return Intent(context, OnlinerAuthenticationActivity::class.java).apply {
      if (event != null) {
        this.putExtra("login_event", event)
      }
      this.putExtra(
        AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE,
        response
      )
    }
  }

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
    requiredFeatures: Array<String>?,
    options: Bundle?
  ): Bundle {

    val reply = Bundle()

    // The branches are checked in order, so options holding both email_confirm and reset_password
    // open the confirm screen, and null options fall through to the login screen.
    when {
      options?.containsKey("email_confirm") == true ->

        reply.putParcelable(
          AccountManager.KEY_INTENT,
          ConfirmEmailOrResetPasswordActivity.createIntent(
            context,
            ConfirmEmailOrResetPasswordActivity.Companion.Action.CONFIRM,
            options.getString("path"),
            options.getString("key")
          ).apply {
            putExtra(
              AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE,
              response
            )
          }
        )

      options?.containsKey("reset_password") == true ->

          reply.putParcelable(
              AccountManager.KEY_INTENT,
              ConfirmEmailOrResetPasswordActivity.createIntent(
                  context,
                  ConfirmEmailOrResetPasswordActivity.Companion.Action.RESET,
                  options.getString("path"),
                  options.getString("key")
              ).apply {
                putExtra(
                    AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE,
                    response
                )
              }
          )

      else ->
        reply.putParcelable(
            AccountManager.KEY_INTENT,
            createAuthenticatorIntent(response)
        )
    }

    return reply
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
    val reply = Bundle()

    // Only the token type built by formatUserKey from the account_type string is accepted; any
    // other type gets ERROR_CODE_BAD_ARGUMENTS without touching the account.
    if (OnlinerAccount.Type.formatUserKey(context.getString(R.string.account_type)) != authTokenType) {
      reply.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_ARGUMENTS)
      reply.putString(AccountManager.KEY_ERROR_MESSAGE, "Token is not supported.")
      return reply
    }

    // peekAuthToken reads the cached token without any network call, while the account password is
    // what gets sent to refreshToken2.
    var authToken = accountManager.peekAuthToken(account, authTokenType)
    val userToken = accountManager.getPassword(account)
    if (authToken.isNullOrEmpty()) {
      // A network or timeout failure returns a network error bundle; any other refresh failure
      // leaves authToken empty, which falls through to the removal branch below.
      try {
        authToken = backend
            .refreshToken2(userToken)
            .blockingGet()
            .accessToken
      } catch (e: Exception) {
        // An IOException counts as a network failure whether it is thrown directly or wrapped as
        // the cause, and so does a wrapped TimeoutException; in that case the account is kept.
        if (e is IOException || e.cause is IOException || e.cause is TimeoutException) {
          reply.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_NETWORK_ERROR)
          reply.putString(AccountManager.KEY_ERROR_MESSAGE, "Token refresh failed.")
          return reply
        }
      }
    }

    if (!authToken.isNullOrEmpty()) {
      // try to return auth token
      reply.putString(AccountManager.KEY_ACCOUNT_NAME, account?.name)
      reply.putString(AccountManager.KEY_ACCOUNT_TYPE, account?.type)
      reply.putString(AccountManager.KEY_AUTHTOKEN, authToken)
    } else {
      // if refresh token failed we must remove current user from device & return new Auth intent
      accountManager.removeAccount(account, null, null)
      reply.putParcelable(AccountManager.KEY_INTENT, createAuthenticatorIntent(response))
    }

    return reply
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
    features: Array<String>?
  ): Bundle {
    throw UnsupportedOperationException()
  }

}
