package by.dorrinix.authentication.feature

import android.accounts.AccountManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import by.dorrinix.authentication.AccountManagerInjector
import by.dorrinix.authentication.OnlinerAccountManager
import by.dorrinix.authentication.core.account.AccountAuthenticator
import by.dorrinix.authentication.core.interactor.LoginInteractor
import by.dorrinix.authentication.feature.social.AbstractSocialLoginActivity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.start.AppScreens
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ui.BarOwner

/**
 * Signs the stand-in's user in as a person would: opens the sign-in screen the account
 * authenticator hands the AccountManager, types the login and password, presses the login button
 * and waits until the account is added.
 */
fun signIn(screens: AppScreens, login: String = "tester", password: String = "test-password-1"): AbstractSocialLoginActivity {
    val app = RuntimeEnvironment.getApplication()
    val type = AccountManagerInjector.config.accountType
    val bundle = AccountAuthenticator(app).addAccount(null, type, null, null, null)
    @Suppress("DEPRECATION")
    val intent = bundle.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
    val screen = screens.open<AbstractSocialLoginActivity>(intent)
    screen.findViewById<EditText>(R.id.login).setText(login)
    screen.findViewById<EditText>(R.id.password).setText(password)
    screen.findViewById<View>(R.id.makeLogin).performClick()
    screens.settle(screen) { AccountManager.get(app).getAccountsByType(type).isNotEmpty() }
    return screen
}

/** A bare sign-in screen: the account manager ends a login on one. */
class SignInHost : BarOwner()

/** Signs the stand-in's user in as the login screen does: the password login, then the account manager's success path. */
fun signIn() {
    val entity = runBlocking { GlobalContext.get().get<LoginInteractor>().passwordLogin("tester", "test-password-1").first() }
    val host = Robolectric.buildActivity(SignInHost::class.java).setup().get()
    OnlinerAccountManager.instance!!.onLoginSuccess(host, null, entity.user, entity.userCredentials)
}
