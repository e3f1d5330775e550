/*
 * Gives global access to a Koin-injected account manager and FCM token sender, each resolved
 * lazily on first read. It also holds a config that must be assigned before it is read, since an
 * unset lateinit property throws.
 */
package by.dorrinix.authentication

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import by.dorrinix.authentication.core.fcm.FcmTokenSender
import app.auth.config.OnlinerAuthenticationConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AccountManagerInjector : KoinComponent {

    val accountManagerLazy by inject<OnlinerAccountManager>()
    val fcmClientLazy by inject<FcmTokenSender>()
    lateinit var config: OnlinerAuthenticationConfig

    internal class AccountsUpdateListener(
        val onlinerAccountManager: OnlinerAccountManager
    ) : OnAccountsUpdateListener {

        // Drops the session once the system account is gone.
        override fun onAccountsUpdated(accounts: Array<out Account>?) {
            // This fires on any account change but acts only once no current account remains,
            // logging out with both flags false.
            if (onlinerAccountManager.getCurrentAccount() == null) {
                onlinerAccountManager.logout(false, false)
            }
        }
    }
}
