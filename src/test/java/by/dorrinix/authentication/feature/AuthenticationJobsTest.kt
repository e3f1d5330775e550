/*
 * Drives the account screens end to end: each test opens activities with helpers inherited from
 * AppScreens, taps their views and checks what they show or start. The looper is PAUSED, so work
 * posted to the main thread runs only while a helper such as settle or pump is running. Each
 * settle call is given the condition the test expects next. Robolectric records screens started
 * with startActivity without launching them, so each test reads the next intent from the
 * application's shadow and opens it itself. Results are passed back with receiveResult, and codes
 * the backend would mail or text are read as JSON from its test codes endpoint.
 */
package by.dorrinix.authentication.feature

import android.accounts.AccountManager
import by.dorrinix.authentication.AccountManagerInjector
import by.dorrinix.catalog.start.AppScreens
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.EditText
import by.dorrinix.authentication.OnlinerAccountManager
import by.dorrinix.authentication.core.account.AccountAuthenticator
import by.dorrinix.authentication.feature.social.AbstractSocialLoginActivity
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthActivity
import by.dorrinix.authentication.feature.social.SocialAuthenticationActivity
import by.dorrinix.authentication.feature.social_link.SocialLinkActivity
import by.dorrinix.authentication.feature.social_register.SocialRegisterActivity
import com.vk.api.sdk.ui.VKWebViewAuthActivity
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailOrResetPasswordActivity
import by.dorrinix.authentication.feature.password_new.PasswordNewActivity
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryActivity
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailActivity
import by.dorrinix.authentication.feature.sms_validation.SmsValidationActivity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.api.CatalogApi
import by.dorrinix.catalog.screen.updateapp.UpdateAppActivity
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.router.registration.RegistrationRouterActivity
import org.robolectric.Robolectric
import java.net.URL
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import by.dorrinix.authentication.core.entity.CaptchaRequired
import by.dorrinix.authentication.feature.captcha.CaptchaViewModel
import by.dorrinix.authentication.feature.captcha.GoogleCaptchaActivity
import by.dorrinix.authentication.feature.captcha.handleRecaptchaVerify
import by.dorrinix.authentication.feature.site_rules.SiteRulesActivity
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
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


    @Test
    fun passwordRecoveryShowsTheBackendsMessageThenTellsWhereTheLinkWent() {
        // The login screen's "Forgot password?" opens it with a plain intent.
        val app = RuntimeEnvironment.getApplication()
        // Tries an unknown address first and a known one second, so both the error path and the
        // success path run on the same screen.
        val screen = open<PasswordRecoveryActivity>(Intent(app, PasswordRecoveryActivity::class.java))
        val email = screen.findViewById<EditText>(R.id.email)
        email.setText("nobody@example.com")
        screen.findViewById<View>(R.id.next).performClick()
        settle(screen) { shows(it, "Пользователь не найден") }
        assertShows(screen, "Пользователь не найден")
        email.setText("tester@example.com")
        screen.findViewById<View>(R.id.next).performClick()
        // peekNextStartedActivity looks without taking the intent from the queue, so
        // nextStartedActivity on the next line still gets it.
        settle(screen) { shadowOf(app).peekNextStartedActivity() != null }
        val confirm = open<ConfirmEmailOrResetPasswordActivity>(shadowOf(app).nextStartedActivity)
        assertTrue(texts(confirm).toString(), texts(confirm).any { "tester@example.com" in it })
    }

    @Test
    fun theMailedPasswordResetLinkOpensTheNewPasswordScreen() {
        val app = RuntimeEnvironment.getApplication()
        val recovery = open<PasswordRecoveryActivity>(Intent(app, PasswordRecoveryActivity::class.java))
        recovery.findViewById<EditText>(R.id.email).setText("tester@example.com")
        recovery.findViewById<View>(R.id.next).performClick()
        settle(recovery) { shadowOf(app).peekNextStartedActivity() != null }
        // Takes the confirmation screen's intent off the queue, so the later peek sees only what
        // the router and the confirm screen start.
        shadowOf(app).nextStartedActivity
        // The link the stand-in mails with the reset's path and key opens the e-mail router.
        val codes = JSONObject(URL("https://localhost/__test/codes").readText())
        // last() picks the final matching key in the JSON object's iteration order and throws
        // NoSuchElementException if no reset has been recorded.
        val reset = codes.keys().asSequence().last { it.startsWith("reset-password:") }
        // The key's part after the colon and its value become the last two path segments: a key
        // "reset-password:42" with value "abc" ends the path in "/reset-password/42/abc".
        val link = Uri.parse("https://portal.example/catalog/reset-password/${reset.substringAfter(':')}/${codes.getString(reset)}")
        // setClass sends the VIEW intent straight to the router instead of resolving it through
        // intent filters.
        open<RegistrationRouterActivity>(Intent(Intent.ACTION_VIEW, link).setClass(app, RegistrationRouterActivity::class.java))
        open<ConfirmEmailOrResetPasswordActivity>(shadowOf(app).nextStartedActivity) { shadowOf(app).peekNextStartedActivity() != null }
        // With no started intent the safe calls give null, which never equals the class name, so
        // the assertion fails rather than throwing.
        assertEquals(PasswordNewActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun anExpiredEmailLinkStillLeadsIntoTheAppAfterTheDeviceTurnsTwice() {
        val app = RuntimeEnvironment.getApplication()
        // A registration link the stand-in no longer knows, as the router opens it.
        val link = ConfirmEmailOrResetPasswordActivity.IntentFactory.createIntent(app, 1, "0123456789ab", "12345678")
        // A controller is kept, unlike with open, because recreate() is needed below to rebuild
        // the same activity as a configuration change would.
        val controller = Robolectric.buildActivity(ConfirmEmailOrResetPasswordActivity::class.java, link).setup()
        settle(controller.get()) { shows(it, app.getString(R.string.button_enter_to_app)) }
        assertShows(controller.get(), app.getString(R.string.header_error_reset_password_expired))
        controller.recreate()
        // A condition that is already true lets settle run the work that is pending after each
        // recreation.
        settle(controller.get()) { true }
        controller.recreate()
        val screen = controller.get()
        settle(screen) { true }
        assertShows(screen, app.getString(R.string.button_enter_to_app))
        screen.findViewById<View>(R.id.emailEnter).performClick()
        // The button leads into the app, as it says, not to the email app.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun signsInOnTheLoginScreenAndAddsTheAccount() {
        val screen = signIn(this)
        val accounts = AccountManager.get(screen).getAccountsByType(AccountManagerInjector.config.accountType)
        // The account is named after the login, not after the e-mail address.
        assertEquals(listOf("tester"), accounts.map { it.name })
        // The user the stand-in answers /me with is what the app's account model now holds.
        assertEquals("tester@example.com", GlobalContext.get().get<AccountModel>().user()?.email)
    }

    @Test
    fun validatesThePhoneWithTheSmsCode() {
        val login = signIn(this)
        // As SmsValidationLauncher opens it, with the phone to validate.
        val intent = Intent(login, SmsValidationActivity::class.java).putExtra("phone", "+375291234567")
        val screen = open<SmsValidationActivity>(intent)
        screen.findViewById<View>(R.id.getCode).performClick()
        // The stand-in "sends" the code; a person reads it off the phone.
        var code: String? = null
        // The condition stores the code it reads, so once settle returns, code holds the last SMS
        // code recorded; smsCode() gives null until one exists.
        settle(screen) { code = smsCode(); code != null }
        screen.findViewById<EditText>(R.id.smsCode).setText(code)
        screen.findViewById<View>(R.id.approve).performClick()
        // The screen reports success by finishing with RESULT_OK; both are checked below.
        settle(screen) { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aServerThatNoLongerServesTheAppOpensTheUpdateScreenAndSignsOut() {
        val login = signIn(this)
        // Any catalog request answered with 501 goes through the catalog client's interceptor chain.
        val api = GlobalContext.get().get<CatalogApi>()
        // runCatching swallows the error the gate answer causes; only the interceptor's side
        // effects, the started update screen and the removed account, are checked.
        runCatching { api.getShop(Uri.parse("https://catalog.api.catalog.example/app-version-gate")).blockingFirst() }
        val accounts = GlobalContext.get().get<AccountModel>()
        Settings.Secure.putString(login.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Both things must have happened: the update screen was started and the account is no
        // longer available.
        settle(login) { shadowOf(login.application).peekNextStartedActivity() != null && !accounts.isAccountAvailable() }
        val update = shadowOf(login.application).nextStartedActivity
        assertEquals(UpdateAppActivity::class.java.name, update.component?.className)
        // KEY_MESSAGE carries the text the server sent with its answer.
        assertEquals("Обновите приложение", update.getStringExtra("KEY_MESSAGE"))
        assertFalse(accounts.isAccountAvailable())
    }

    @Test
    fun leavingTheUpdateScreenClosesTheCatalogItReturnsToWithoutACrash() {
        val login = signIn(this)
        runCatching { GlobalContext.get().get<CatalogApi>().getShop(Uri.parse("https://catalog.api.catalog.example/app-version-gate")).blockingFirst() }
        Settings.Secure.putString(login.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        settle(login) { shadowOf(login.application).peekNextStartedActivity() != null }
        val update = open<UpdateAppActivity>(shadowOf(login.application).nextStartedActivity)
        // Back leaves for the catalog, marked to close at once.
        update.onBackPressedDispatcher.onBackPressed()
        // onBackPressed must finish the update screen at once, and the next started intent must be
        // the catalog screen.
        assertTrue(update.isFinishing)
        val catalog = shadowOf(update.application).nextStartedActivity
        assertEquals(NavigationClassifiersActivity::class.java.name, catalog.component?.className)
        // Finished in onCreate, the catalog is destroyed straight away, as a device does: no start, no resume.
        val screen = Robolectric.buildActivity(NavigationClassifiersActivity::class.java, catalog).create()
        assertTrue(screen.get().isFinishing)
        screen.destroy()
    }

    /** Asks the catalog client, off the main thread, for shop 1 behind the stand-in's [gate]. */
    private fun shopBehind(gate: String) = Executors.newSingleThreadExecutor().submit<Shop> {
        // Runs on its own thread, because blockingFirst holds the calling thread while the
        // interceptor waits for a screen that must run on the main looper; the returned Future is
        // read with a 20-second timeout.
        GlobalContext.get().get<CatalogApi>().getShop(Uri.parse("https://catalog.api.catalog.example/$gate/shops/1")).blockingFirst()
    }

    @Test
    fun aRequestTheServerGuardsWithTheSiteRulesGoesThroughOnceTheUserAcceptsThem() {
        val login = signIn(this)
        // The catalog client's site-rules interceptor holds the request until the rules screen answers.
        val shop = shopBehind("site-rules-gate")
        settle(login) { shadowOf(login.application).peekNextStartedActivity() != null }
        val rules = open<SiteRulesActivity>(shadowOf(login.application).nextStartedActivity)
        assertEquals("Правила сайта изменились", rules.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Примите новые правила, чтобы продолжить", rules.findViewById<TextView>(R.id.message).text.toString())
        // Ticks the rules checkbox before the click, so the accept button finishes the screen.
        rules.findViewById<CheckBox>(R.id.rulesCheck).isChecked = true
        rules.findViewById<View>(R.id.acceptButton).performClick()
        assertTrue(rules.isFinishing)
        // Sent again with the acceptance, the request gets the stand-in's shop.
        assertEquals("Техномир", shop.get(20, TimeUnit.SECONDS).name)
    }

    @Test
    fun aRequestTheServerGuardsWithACaptchaGoesThroughWithTheSolvedCaptchasToken() {
        val login = signIn(this)
        // The catalog client's captcha interceptor holds the request until the captcha screen answers.
        val shop = shopBehind("captcha-gate")
        settle(login) { shadowOf(login.application).peekNextStartedActivity() != null }
        val intent = shadowOf(login.application).nextStartedActivity
        assertEquals(GoogleCaptchaActivity::class.java.name, intent.component?.className)
        @Suppress("DEPRECATION")
        val required = intent.getParcelableExtra<CaptchaRequired>("CAPTCHA_REQUIRED_MODEL")!!
        assertEquals("gate-1", required.captchaId)
        assertEquals("stand-in-site-key", required.params?.get("key"))
        val screen = open<GoogleCaptchaActivity>(intent)
        // reCAPTCHA itself needs Google Play services; its token goes where the screen's onToken hands it.
        val model = ViewModelProvider(screen)[CaptchaViewModel::class.java]
        // The call runs in the screen's lifecycleScope, so it starts only when the paused main
        // looper is run by settle below.
        screen.lifecycleScope.launch { model.handleRecaptchaVerify("gate-1", "recaptcha-token") }
        settle(screen) { it.isFinishing }
        assertTrue(screen.isFinishing)
        // Sent again with the token the stand-in issued for the captcha, the request gets its shop.
        assertEquals("Техномир", shop.get(20, TimeUnit.SECONDS).name)
    }

    @Test
    fun aUserWithTheSecondFactorOnSignsInWithTheCodeSentToThePhone() {
        val app = RuntimeEnvironment.getApplication()
        val type = AccountManagerInjector.config.accountType
        @Suppress("DEPRECATION")
        val intent = AccountAuthenticator(app).addAccount(null, type, null, null, null).getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        val login = open<AbstractSocialLoginActivity>(intent)
        login.findViewById<EditText>(R.id.login).setText("guarded")
        login.findViewById<EditText>(R.id.password).setText("guarded-password-3")
        login.findViewById<View>(R.id.makeLogin).performClick()
        // The stand-in asks for the second factor and sends its code by SMS: the code screen names the phone.
        settle(login) { shadowOf(app).peekNextStartedActivity() != null }
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(TwoFactorAuthActivity::class.java.name, asked.component?.className)
        val screen = open<TwoFactorAuthActivity>(asked)
        assertTrue(texts(screen).toString(), texts(screen).any { "+37544*****01" in it })
        val code = JSONObject(URL("https://localhost/__test/codes").readText()).getString("second-factor:1010")
        // A wrong code says so, with the attempts left.
        screen.findViewById<EditText>(R.id.smsCode).setText(if (code == "000000") "111111" else "000000")
        screen.findViewById<View>(R.id.approve).performClick()
        pump { shows(screen, "Неверный код. Осталось попыток: 2") }
        assertShows(screen, "Неверный код. Осталось попыток: 2")
        // The right one signs in: the login screen adds the account.
        screen.findViewById<EditText>(R.id.smsCode).setText(code)
        screen.findViewById<View>(R.id.approve).performClick()
        settle(screen) { it.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Robolectric does not return the second-factor screen's result by itself, so the test
        // hands it to the sign-in screen, which then adds the account.
        shadowOf(login).receiveResult(asked, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        settle(login) { AccountManager.get(app).getAccountsByType(type).isNotEmpty() }
        assertEquals(listOf("guarded"), AccountManager.get(app).getAccountsByType(type).map { it.name })
    }

    /**
     * Opens the sign-in screen the account manager gets, taps its VK button and, on the social
     * sign-in screen that opens VK's sign-in page, answers that page with the VK access [token] (as
     * the VK SDK reads the page's result). Returns the sign-in screen, the social one and its intent.
     */
    private fun vkSignIn(token: String): Triple<AbstractSocialLoginActivity, SocialAuthenticationActivity, Intent> {
        val app = RuntimeEnvironment.getApplication()
        val bundle = AccountAuthenticator(app).addAccount(null, AccountManagerInjector.config.accountType, null, null, null)
        @Suppress("DEPRECATION")
        val login = open<AbstractSocialLoginActivity>(bundle.getParcelable<Intent>(AccountManager.KEY_INTENT)!!)
        login.findViewById<View>(R.id.vkontakte).performClick()
        // started() asserts that the VK button opened the social sign-in screen and returns its
        // intent so it can be opened.
        val intent = started(login, SocialAuthenticationActivity::class.java)
        val social = open<SocialAuthenticationActivity>(intent)
        val vkPage = started(social, VKWebViewAuthActivity::class.java)
        // The result is passed as a query string in "extra-token-data", with the given token and a
        // fixed user id 7001.
        shadowOf(social).receiveResult(vkPage, Activity.RESULT_OK, Intent().putExtra("extra-token-data", "access_token=$token&user_id=7001"))
        // The social screen either finishes, when the identity is already linked, or starts a
        // further screen to register or to link an account.
        settle(social) { it.isFinishing || shadowOf(app).peekNextStartedActivity() != null }
        return Triple(login, social, intent)
    }

    /** The next screen [from] started, which must be a [type]. */
    private fun started(from: Activity, type: Class<*>): Intent {
        settle(from) { shadowOf(from.application).peekNextStartedActivity() != null }
        val intent = shadowOf(from.application).nextStartedActivity
        // Safe calls make a missing intent fail this assertion instead of throwing a
        // NullPointerException.
        assertEquals(type.name, intent?.component?.className)
        return intent
    }

    /** Hands [screen]'s result to [caller], which started it with [intent]. */
    private fun handBack(screen: Activity, caller: Activity, intent: Intent) {
        // The screen must have finished; its result code and data are then delivered to the caller
        // as though the system returned them.
        settle(screen) { it.isFinishing }
        assertTrue(screen.isFinishing)
        shadowOf(caller).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /**
     * Reads the accounts of the configured type on each call, so a settle condition that calls it
     * sees accounts added since.
     */
    private fun accounts() = AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(AccountManagerInjector.config.accountType)

    @Test
    fun aSocialIdentityLinkedToAnAccountSignsIn() {
        // This token belongs to an identity that the backend has already linked to an account, so
        // the social screen finishes without opening another screen.
        val (login, social, intent) = vkSignIn("vk-token-ivan")
        handBack(social, login, intent)
        settle(login) { accounts().isNotEmpty() }
        assertEquals(listOf("tester"), accounts().map { it.name })
    }

    @Test
    fun aNewSocialIdentityRegistersAnAccount() {
        val (login, social, intent) = vkSignIn("vk-token-maria")
        // A token the backend has not seen makes the social screen open registration, prefilled
        // from the VK profile.
        val registerIntent = started(social, SocialRegisterActivity::class.java)
        val register = open<SocialRegisterActivity>(registerIntent)
        assertShows(register, "Мария Котова")
        assertEquals("maria.kotova@example.com", register.findViewById<EditText>(R.id.email).text.toString())
        // The first click accepts the site rules; the register click follows it.
        register.findViewById<View>(R.id.acceptButton).performClick()
        register.findViewById<View>(R.id.register).performClick()
        // Results go back in reverse order of opening: registration to the social screen, then the
        // social screen to the sign-in screen.
        handBack(register, social, registerIntent)
        handBack(social, login, intent)
        settle(login) { accounts().isNotEmpty() }
        assertEquals(1, accounts().size)
        assertEquals("maria.kotova@example.com", GlobalContext.get().get<AccountModel>().user()?.email)
    }

    @Test
    fun aLinkAnswerThatComesWhileTheAppIsInTheBackgroundIsShownOnReturn() {
        // As the social sign-up screen opens it, for a social sign-in session the server has let lapse.
        val intent = Intent(RuntimeEnvironment.getApplication(), SocialLinkEmailActivity::class.java).putExtra("session_id", "lapsed")
        // setup() takes the activity through create, start and resume, so it is in the foreground
        // before the inputs are filled.
        val controller = Robolectric.buildActivity(SocialLinkEmailActivity::class.java, intent).setup()
        val link = controller.get()
        settle(link) { true }
        link.findViewById<EditText>(R.id.email).setText("tester@example.com")
        link.findViewById<EditText>(R.id.password).setText("test-password-1")
        link.findViewById<View>(R.id.extra).performClick()
        link.findViewById<View>(R.id.makeLogin).performClick()
        // The user switches to another app before the answer comes, and back after it came.
        controller.pause().stop()
        val back = System.currentTimeMillis() + 5_000
        pump { System.currentTimeMillis() > back }
        controller.start().resume()
        val lapsed = "Сессия входа через соцсеть устарела, войдите снова"
        settle(link) { shows(it, lapsed) }
        assertShows(link, lapsed)
        // The message must be shown on return and then go away again; the enabled button below
        // confirms loading has finished.
        settle(link) { !shows(it, lapsed) }
        // Loading has ended: the user can try again.
        assertTrue(link.findViewById<View>(R.id.makeLogin).isEnabled)
    }

    @Test
    fun aSocialIdentityWhoseEmailMatchesAnAccountLinksWithItsPassword() {
        val (login, social, intent) = vkSignIn("vk-token-anna")
        // The VK profile's e-mail matches an existing account, so the social screen opens the
        // linking screen instead of registration.
        val linkIntent = started(social, SocialLinkActivity::class.java)
        val link = open<SocialLinkActivity>(linkIntent)
        assertShows(link, "seller", "seller@example.com")
        link.findViewById<View>(R.id.extra).performClick()
        link.findViewById<EditText>(R.id.password).setText("wrong-password")
        link.findViewById<View>(R.id.linkProfile).performClick()
        // A wrong password keeps the linking screen open with the backend's message; only the
        // right one lets it finish.
        settle(link) { shows(it, "Неверный логин или пароль") }
        assertShows(link, "Неверный логин или пароль")
        link.findViewById<EditText>(R.id.password).setText("seller-password-2")
        link.findViewById<View>(R.id.linkProfile).performClick()
        handBack(link, social, linkIntent)
        handBack(social, login, intent)
        settle(login) { accounts().isNotEmpty() }
        assertEquals(listOf("seller"), accounts().map { it.name })
    }

    private fun smsCode(): String? {
        val codes = JSONObject(URL("https://localhost/__test/codes").readText())
        // Returns the value of the last key that starts with "sms-validation:", in the JSON's
        // iteration order, or null while none exists.
        return codes.keys().asSequence().filter { it.startsWith("sms-validation:") }.map { codes.getString(it) }.lastOrNull()
    }
}
