/*
 * Reacts to account changes by clearing the stored user name and the Firebase Analytics user id
 * and profile properties once no account is available.
 */
package by.dorrinix.catalog

import analytics.EcommerceTracker
import android.accounts.Account
import android.accounts.OnAccountsUpdateListener

class AccountsUpdateListener(private val app: OnlinerApplication) : OnAccountsUpdateListener {

   override fun onAccountsUpdated(accounts: Array<Account>) {
      // The passed accounts array is not read; availability comes from accountModel alone.
      if (!app.accountModel.value.isAccountAvailable()) {
         app.service.value.userName = null

         // пользователь вышел из аккаунта: сбрасываем данные в аналитике
         val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
         val firebaseAnalytics = tracker.firebaseAnalytics
         // These nulls undo the id and properties that AuthLoginListener sets on login.
         firebaseAnalytics.setUserId(null)
         firebaseAnalytics.setUserProperty("email", null)
         firebaseAnalytics.setUserProperty("phone", null)
         firebaseAnalytics.setUserProperty("user_name", null)
      }
   }
}
