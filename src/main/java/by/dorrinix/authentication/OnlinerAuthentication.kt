/*
 * Holds the library-wide configuration and a listener that logs out once the account manager
 * reports no current account after an account-list change.
 */
package by.dorrinix.authentication

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import by.dorrinix.authentication.config.OnlinerAuthenticationConfig

/** The account-state listener under a name of its own, as the application registers it. */
internal typealias AuthAccountsListener = OnlinerAuthentication.AccountsUpdateListener

object OnlinerAuthentication {

    /**
     * Must be assigned before the first read, including BackendFactory's; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var config: OnlinerAuthenticationConfig

    internal class AccountsUpdateListener(
        private val accountManager: OnlinerAccountManager
    ) : OnAccountsUpdateListener {

        override fun onAccountsUpdated(accounts: Array<out Account>?) {
            // The accounts array passed in is ignored; only the manager's own current-account
            // lookup decides whether to log out.
            if (accountManager.getCurrentAccount() == null) {
                accountManager.logout(false, false)
            }
        }
    }
}
