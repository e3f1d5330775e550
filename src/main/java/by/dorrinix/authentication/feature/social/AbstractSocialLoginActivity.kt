/*
 * Base login screen that offers login and password fields, a Smart Lock prefill and social sign-in
 * buttons, and reports the outcome through AuthModule and the AccountManager response from the
 * intent. On creation it loads the layout, binds every view in initViews, mirrors the view model's
 * loading flow into setLoading, and either hands a "login_event" intent to the subclass or asks
 * Smart Lock for saved credentials. Social sign-in runs in SocialAuthenticationActivity through an
 * activity-result launcher, and the returned user and credentials go to
 * authenticator.onLoginSuccess. Closing the screen reports a cancellation.
 */
package by.dorrinix.authentication.feature.social

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.ui.AnimationUtils
import base.BaseActivity
import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.smartlock.CredentialReadListener
import by.dorrinix.authentication.core.smartlock.CredentialSaveListener
import by.dorrinix.authentication.core.smartlock.SmartLockController
import by.dorrinix.authentication.feature.authentication.AuthenticationViewModel
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.util.gone
import ui.util.hideKeyboard
import ui.util.moveCursorToEnd

/**
 * Subclasses must implement handleLoginEvent, and they can override initViews and
 * initSocialButtons to change the views or providers.
 */
abstract class AbstractSocialLoginActivity : BaseActivity(),
    CredentialReadListener,
    CredentialSaveListener {

    /**
     * The lateinit view fields are assigned only in initViews, so reading them before onCreate has
     * called it throws UninitializedPropertyAccessException.
     */
    protected lateinit var progressView: View
    lateinit var loginField: EditText
    lateinit var passwordField: EditText
    protected lateinit var makeLoginButton: Button
    protected lateinit var registerView: TextView
    protected lateinit var passwordRecoveryView: TextView
    lateinit var loginContainer: OnlinerInputLayout
    lateinit var passwordContainer: OnlinerInputLayout
    lateinit var facebook: View
    lateinit var vkontakte: View
    lateinit var explanationView: TextView
    lateinit var close: View
    protected lateinit var privacyPolicyView: TextView

    /**
     * These are held as Lazy, so Koin resolves them on the first .value access rather than at
     * construction.
     */
    private val viewModelLazy: Lazy<AuthenticationViewModel> = viewModel()
    private val authenticatorLazy: Lazy<AuthModule> = inject()
    /**
     * The launcher is registered in a field initializer, which happens before the activity starts.
     * A result without a data intent is ignored.
     */
    val loginResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result -> val data = result.data
            if (data != null) {
                handleSocialUserIntent(data)
            }
        }

    val registrationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result -> val data = result.data
            if (data != null) {
                handleSocialUserIntent(data)
            }
        }

    /**
     * A result without data means no login will follow, so the loading state is turned off here.
     */
    private val socialAuthenticationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result -> val data = result.data
            if (data != null) {
                handleSocialUserIntent(data)
            } else {
                setLoading(false)
            }
        }

    /**
     * completeLogin reads user and userCredentials once Smart Lock has finished its save attempt.
     */
    var smartLockHelper: SmartLockController? = null
    var userCredentials: UserCredentials? = null
    var user: User? = null


    /**
     * Calling setText fires the watchers added in initViews, which clear field errors and hide the
     * explanation. Moving the cursor to the end lets further typing append.
     */
    override fun onCredentialsRetrieved(login: String, password: String) {
        loginField.setText(login)
        loginField.moveCursorToEnd()
        passwordField.setText(password)
        passwordField.moveCursorToEnd()
        // This ends the loading that onCreate started before requesting credentials.
        setLoading(false)
    }

    override fun onCredentialsUnavailable() {
        setLoading(false)
    }

    /**
     * A Smart Lock save that succeeds and one that fails both continue to completeLogin, so the
     * save result never stops the login.
     */
    override fun onSaveSucceeded() {
        completeLogin()
    }

    override fun onSaveFailed() {
        completeLogin()
    }

    /**
     * Only the social, login, register and recovery controls are toggled. Close and privacy policy
     * stay usable while loading.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            AnimationUtils.fadeIn(progressView)
        } else {
            AnimationUtils.fadeOutAndHide(progressView)
        }

        facebook.isEnabled = !loading
        vkontakte.isEnabled = !loading
        makeLoginButton.isEnabled = !loading
        registerView.isEnabled = !loading
        passwordRecoveryView.isEnabled = !loading
    }

    // Reports the cancellation to the authenticator and the account manager before closing.
    override fun finish() {
        val authenticator = authenticator
        val response = authenticatorResponse
        // The authenticator gets an AuthenticatorException, and the AccountManager caller, if
        // there is one, gets ERROR_CODE_CANCELED.
        authenticator.notifyResult(error = AuthenticatorException("Authentication was cancelled."))
        response?.onError(AccountManager.ERROR_CODE_CANCELED,
            "Authentication was cancelled.")
        super.finish()
    }

    /**
     * The extra is read from the current intent on each access. It is null when the screen was not
     * opened with an authenticator response.
     */
    @Suppress("DEPRECATION")
    val authenticatorResponse: AccountAuthenticatorResponse? get() = intent.getParcelableExtra("accountAuthenticatorResponse")

    /**
     * The login is handed to the authenticator only when both parcelables are present. Otherwise
     * only the loading state is switched on.
     */
    private fun handleSocialUserIntent(intent: Intent) {
        setLoading(true)

        val user = intent.getParcelableExtra<User>("authentication_social_user")
        val userCredentials = intent.getParcelableExtra<UserCredentials>("authentication_social_user_credentials")
        if (user != null && userCredentials != null) {
            authenticator.onLoginSuccess(this,
                authenticatorResponse,
                user,
                userCredentials)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window background is set before super.onCreate, so it applies from the first frame.
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because findViewById searches it.
        setContentView(R.layout.activity_authentication)
        initViews()
        close.setOnClickListener { finish() }
        lifecycleScope.launch {
            viewModelLazy.value.loading.collect { setLoading(it) }
        }
        // Login results: the user is stored, Smart Lock offers to save the password, errors show.
        lifecycleScope.launch { ObserveViewModelEventsCoroutine(this@AbstractSocialLoginActivity).observeViewModelEvents() }
        // With a "login_event" extra the subclass handles the start, and both the Smart Lock
        // request and onRequestContinued are skipped.
        if (intent.hasExtra("login_event")) {
            handleLoginEvent()
        } else {
            if (savedInstanceState == null || smartLockHelper == null) {
                // Loading stays on until Smart Lock calls onCredentialsRetrieved or
                // onCredentialsUnavailable.
                setLoading(true)
                smartLockHelper = SmartLockController(this, this, this)
                smartLockHelper?.requestCredentials()
            }
            // This tells the AccountManager caller that the request is still in progress.
            authenticatorResponse?.onRequestContinued()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes through finish, so it also reports a cancellation.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * onCreate calls this in place of the Smart Lock request when the intent carries
     * "login_event".
     */
    abstract fun handleLoginEvent()

    private fun completeLogin() {
        val user = user
        val userCredentials = userCredentials
        // The login is completed only when both values are set. Otherwise the screen closes, which
        // reports a cancellation.
        if (user != null && userCredentials != null) {
            authenticator.onLoginSuccess(this,
                authenticatorResponse,
                user,
                userCredentials)
        } else {
            finish()
        }
    }

    val authenticator: AuthModule
        get() = authenticatorLazy.value

    /**
     * The login view model, resolved from Koin on first access.
     */
    val viewModel: AuthenticationViewModel
        get() = viewModelLazy.value

    /**
     * onCreate calls this once, after setContentView. Overrides should call super so every
     * lateinit field gets assigned.
     */
    protected open fun initViews() {
        progressView = findViewById(R.id.flatToolbarProgress)
        loginField = findViewById(R.id.login)
        passwordField = findViewById(R.id.password)
        makeLoginButton = findViewById(R.id.makeLogin)
        registerView = findViewById(R.id.register)
        passwordRecoveryView = findViewById(R.id.passwordRecovery)
        passwordContainer = findViewById(R.id.passwordContainer)
        loginContainer = findViewById(R.id.loginContainer)
        facebook = findViewById(R.id.facebook)
        vkontakte = findViewById(R.id.vkontakte)
        explanationView = findViewById(R.id.explanation)
        close = findViewById(R.id.close)
        privacyPolicyView = findViewById(R.id.privacy_policy)
        // Each field gets two watchers: one clears its container's error, and the other hides the
        // explanation on any edit.
        loginField.addTextChangedListener(ViewErrorClearingWatcher(loginContainer))
        passwordField.addTextChangedListener(ViewErrorClearingWatcher(passwordContainer))
        loginField.addTextChangedListener(CallbackTextWatcher({ explanationView.gone() }))
        passwordField.addTextChangedListener(CallbackTextWatcher({ explanationView.gone() }))
        makeLoginButton.setOnClickListener(LoginSubmitClickListener(this))
        registerView.setOnClickListener(RegistrationClickListener(this))
        passwordRecoveryView.setOnClickListener(PasswordRecoveryClickListener(this))
        initSocialButtons()
        privacyPolicyView.setOnClickListener { showPrivacyPolicy(this) }
    }

    /**
     * This is open so subclasses can wire a different set of provider buttons.
     */
    open fun initSocialButtons() {
        vkontakte.setOnClickListener(VkontakteLoginClickListener(this))
        facebook.setOnClickListener(FacebookLoginClickListener(this))
    }

    /**
     * The provider name travels under the "authentication" extra, and the result comes back
     * through socialAuthenticationLauncher.
     */
    fun startSocialLogin(social: String) {
        hideKeyboard()
        val intent = Intent(this, SocialAuthenticationActivity::class.java)
        intent.putExtra("authentication", social)
        socialAuthenticationLauncher.launch(intent)
    }

}
