package by.dorrinix.authentication.feature

import android.accounts.AccountManager
import android.content.Intent
import android.widget.EditText
import by.dorrinix.authentication.AccountManagerInjector
import by.dorrinix.authentication.core.account.AccountAuthenticator
import by.dorrinix.authentication.feature.social.AbstractSocialLoginActivity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.start.AppScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Jobs of the account screens, run through the app's own code against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class AuthenticationJobsTest : AppScreens() {

    /** Opens the sign-in screen the account authenticator hands the AccountManager, signs in as the stand-in's user. */
    fun signIn(): AbstractSocialLoginActivity {
        val app = RuntimeEnvironment.getApplication()
        val bundle = AccountAuthenticator(app).addAccount(null, AccountManagerInjector.config.accountType, null, null, null)
        @Suppress("DEPRECATION")
        val intent = bundle.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        val screen = open<AbstractSocialLoginActivity>(intent)
        screen.findViewById<EditText>(R.id.login).setText("tester")
        screen.findViewById<EditText>(R.id.password).setText("test-password-1")
        screen.findViewById<android.view.View>(R.id.makeLogin).performClick()
        settle(screen) { AccountManager.get(app).getAccountsByType(AccountManagerInjector.config.accountType).isNotEmpty() }
        return screen
    }

    @Test
    fun signsInOnTheLoginScreenAndAddsTheAccount() {
        val screen = signIn()
        val accounts = AccountManager.get(screen).getAccountsByType(AccountManagerInjector.config.accountType)
        assertEquals(listOf("tester"), accounts.map { it.name })
    }
}
