/*
 * Hosts one social sign-in. On first creation it builds a provider with createAuthenticator and
 * starts its login. The provider calls back with a token, and that token is passed to the view
 * model's authenticate. EventEmitter collects the view model's events and then finishes the screen
 * or launches a follow-up screen through resultLauncher. Failures go through errorHandler, ending
 * with code 42 and a text.
 */
package by.dorrinix.authentication.feature.social

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import by.dorrinix.catalog.R
import kotlinx.coroutines.launch
import app.auth.provider.AuthProvider

abstract class BaseSocialAuthenticationActivity : AppCompatActivity(),
    AuthProvider.Callback {

    var authenticator: AuthProvider? = null
    val viewModel: SocialAuthenticationViewModel by lazy(LazyThreadSafetyMode.NONE) { createViewModel() }
    val errorHandler = AuthErrorHandler(this)

    /**
     * Registering in a property initializer, during construction, meets the AndroidX rule that
     * launchers be registered before the activity is started.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SocialResultCallback(this))

    private fun createViewModel() = ViewModelInitializer(this).invoke()

    abstract fun createAuthenticator(): AuthProvider?

    override fun cancel() {
        finish()
    }

    override fun onFailure() {
        finishWithMessage(getString(R.string.message_error_general))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication_social)
        lifecycleScope.launch { observeViewModelEvents() }

        // Login starts only on a fresh creation, so a recreated activity starts no second login,
        // and authenticator is then left null.
        if (savedInstanceState == null) {
            authenticator = createAuthenticator()
            authenticator?.login(this)
        }
    }

    fun finishWithMessage(message: String?) {
        val data = Intent().apply {
            putExtra(
                "authentication_message",
                message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.message_error_general),
            )
        }
        setResult(42, data)
        finish()
    }

    override fun onIdTokenReceived(code: String) {
        startAuthentication(code = code)
    }

    override fun onAccessTokenReceived(accessToken: String) {
        startAuthentication(accessToken = accessToken)
    }

    private fun startAuthentication(
        accessToken: String? = null,
        code: String? = null,
    ) {
        viewModel.run {
            // The type is read now, before the coroutine runs. The work runs in viewModelScope,
            // which outlives a configuration change of this activity.
            val type = authenticator?.type
            viewModelScope.launch {
                authenticate(type, accessToken, code)
            }
        }
    }
}
