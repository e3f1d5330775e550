/*
 * Handles a confirm-email or password-reset request described by path, key and action extras,
 * shows progress while it runs and reacts to the result. onCreate binds the views by hand and
 * starts two collectors. On first creation it runs processIntentExtras, which launches a job in
 * the view model scope; onNewIntent runs it again for a new intent. Confirm-email results come
 * back as NetworkResult values: Empty shows progress, Error goes through errorHandler and Success
 * logs the user in through the auth module. The header, explain and button texts, the spam
 * visibility and the isExpired flag survive recreation through the saved-state bundle, so the
 * button gets back the listener that matches its text.
 */
package by.dorrinix.authentication.feature.confirm_email

import android.accounts.AccountAuthenticatorResponse
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import base.BasesOnlinerAuthenticationActivity
import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.ConfirmEmailExpiredException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.ResetPasswordExpiredException
import by.dorrinix.catalog.R
import by.dorrinix.core.network.NetworkResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.layout.binding.FragmentConfigurationBinding
import enums.IntEnums
import ui.util.getTextString
import ui.util.gone
import ui.util.isGone
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.ViewHost

class ConfirmEmailOrResetPasswordActivity : BasesOnlinerAuthenticationActivity() {

    private lateinit var binding: FragmentConfigurationBinding
    private val authService by inject<AuthModule>()
    internal val viewModel: ConfirmEmailOrResetPasswordViewModel by viewModel()
    /**
     * True once showLinkExpired has run; it is saved and restored so the button keeps the
     * enter-app listener instead of the open-email one.
     */
    private var isExpired: Boolean = false

    /**
     * Turns a failed result into UI. Loading is switched off first so the confirm container is
     * visible again. Both expired-link exceptions lead to the same expired screen, a backend error
     * shows its own message, an internet error shows the no-connection string and anything else
     * falls to the general error.
     */
    internal val errorHandler: (NetworkResult.Error<*>) -> Unit = { value ->
        val throwable = value.error
        Logger.e(throwable)
        showLoading(false)
        when (throwable) {
            is ConfirmEmailExpiredException -> showLinkExpired(this)
            is ResetPasswordExpiredException -> showLinkExpired(this)
            is BackendException -> showErrorMessage(throwable.message)
            is InternetException -> showErrorRes(R.string.message_error_no_internet_available)
            else -> showGeneralError()
        }
    }
    /**
     * Created as a field so the launcher is registered before the activity is started, as
     * registerForActivityResult requires; its result is ignored.
     */
    internal val resultLauncher =
        registerForActivityResult(StartActivityForResult()) { }

    /**
     * Switches the animator between its progress child (true) and the confirm container (false),
     * using a ViewHost created for each call.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            ViewHost(this, null, null, R.id.animator).showChild(R.id.progress)
        } else {
            ViewHost(this, null, null, R.id.animator).showChild(R.id.confirm_container)
        }
    }

    /**
     * Opens the device's mail app with a main intent in the email-app category. It does nothing
     * while the activity is finishing. If no app handles the intent, ActivityNotFoundException is
     * caught and an error message is shown instead.
     */
    private val openEmailAppListener: View.OnClickListener = View.OnClickListener {
        if (!this.isFinishing) {
            try {
                Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_APP_EMAIL)
                }.also { startActivity(it) }
            } catch (exception: ActivityNotFoundException) {
                showErrorMessage(getString(R.string.error_email_app_not_found))
            }
        }
    }

    /**
     * Used once the link has expired: reports success with a null value to every callback
     * registered on the auth module.
     */
    private val enterAppListener: View.OnClickListener = View.OnClickListener {
        authService.callbacks.forEach { it.onSuccess(null) }
    }

    /**
     * Rewrites the screen for an expired link: expired header and text, the spam hint hidden, and
     * the button relabelled and rewired to enter the app. isExpired records this for saved state.
     */
    private fun showLinkExpired(activity: ConfirmEmailOrResetPasswordActivity) = with(activity) {
        binding.header.setText(R.string.header_error_reset_password_expired)
        binding.explain.setText(R.string.message_error_reset_password_expired)
        gone(binding.spam)
        binding.emailEnter.setText(R.string.button_enter_to_app)
        isExpired = true
        binding.emailEnter.setOnClickListener(enterAppListener)
    }

    private fun processIntentExtras() {
        val path: String? = intent.extras?.getString(IntentFactory.PATH)
        val key: String? = intent.extras?.getString(IntentFactory.KEY)
        // createIntent stores action minus one, so a stored 0 or more is looked up in
        // IntEnums.values(2). A missing extra (default -1) or a stored negative value falls back
        // to 0, which means no job. For example, passing 0 to createIntent stores -1, so nothing
        // runs.
        val action: Int =
            intent.extras?.getInt(IntentFactory.ACTION, -1)
                ?.takeIf { it > -1 }
                ?.let { IntEnums.values(2)[it] }
                ?: 0

        // A job starts only when path, key and a non-zero action are all present. Action 2 checks
        // the password URL; any other non-zero action confirms the email.
        when {
            path != null &&
                key != null &&
                action != 0 ->
                if (action == 2) {
                    viewModel.viewModelScope.launch { CheckPasswordUrlJob(viewModel, path, key).run() }
                } else {
                    viewModel.viewModelScope.launch { ConfirmEmailJob(viewModel, path, key).run() }
                }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the white window background is in place before the
        // activity's own setup.
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root is used directly as the content view below.
        val view = layoutInflater.inflate(R.layout.activity_email_confirm, null, false)

        // A view the layout lacks is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val animator = ViewBindings.findChildViewById<ViewAnimator>(view, R.id.animator)
            ?: throw missingView(R.id.animator)
        val confirmContainer = ViewBindings.findChildViewById<ScrollView>(view, R.id.confirm_container)
            ?: throw missingView(R.id.confirm_container)
        val emailEnter = ViewBindings.findChildViewById<Button>(view, R.id.emailEnter)
            ?: throw missingView(R.id.emailEnter)
        val explain = ViewBindings.findChildViewById<TextView>(view, R.id.explain)
            ?: throw missingView(R.id.explain)
        val header = ViewBindings.findChildViewById<TextView>(view, R.id.header)
            ?: throw missingView(R.id.header)
        val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
            ?: throw missingView(R.id.progress)
        val spam = ViewBindings.findChildViewById<TextView>(view, R.id.spam)
            ?: throw missingView(R.id.spam)
        // The root is cast to FrameLayout; a layout whose root is another type fails here with
        // ClassCastException.
        binding = FragmentConfigurationBinding(
            view as FrameLayout, animator, confirmContainer, emailEnter, explain, header, progress, spam
        )
        setContentView(binding.root)
        // Reads the EXPLAIN extra, which createIntent does not set; on recreation
        // onRestoreInstanceState replaces this text with the saved one.
        binding.explain.text = intent.extras?.getString(IntentFactory.EXPLAIN)
        isExpired = false
        binding.emailEnter.setOnClickListener(openEmailAppListener)

        // region Handle NetworkResult flow
        lifecycleScope.launch { ResetPasswordEventsObserver(this@ConfirmEmailOrResetPasswordActivity).run() }
        // Confirm-email results are collected from CREATED, so one that comes while the screen is
        // stopped still drives the UI; reset-password results are handled while it is started.
        lifecycleScope.launch {
            // Collecting at CREATED keeps the collector active while the activity is stopped and
            // cancels it only when the activity is destroyed.
            viewModel.confirmEmailEvents.asSharedFlow().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect { result ->
                    when (result) {
                        is NetworkResult.Empty -> showLoading(true)
                        is NetworkResult.Error -> errorHandler(result)
                        is NetworkResult.Success -> {
                            // The success value is destructured into user and credentials. The
                            // authenticator response from the intent is passed along and may be
                            // null.
                            val (user, userCredentials) = result.value
                            authService.onLoginSuccess(
                                this@ConfirmEmailOrResetPasswordActivity,
                                intent.getParcelableExtra<AccountAuthenticatorResponse>(ARG_ACCOUNT_AUTHENTICATOR_RESPONSE),
                                user,
                                userCredentials
                            )
                        }
                        else -> Unit
                    }
                }
        }
        // endregion

        if (savedInstanceState == null) {
            // Run only on first creation: after recreation the view model jobs already launched
            // keep running in their own scope, and the authenticator is not told a second time
            // that the request is continuing.
            processIntentExtras()
            intent.getParcelableExtra<AccountAuthenticatorResponse>(ARG_ACCOUNT_AUTHENTICATOR_RESPONSE)
                ?.onRequestContinued()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so processIntentExtras and the later success handler read the
        // new extras.
        setIntent(intent)
        processIntentExtras()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.header.text = savedInstanceState.getString(StateFactory.HEADER)
        binding.explain.text = savedInstanceState.getString(StateFactory.EXPLAIN)
        binding.emailEnter.text = savedInstanceState.getString(StateFactory.BUTTON)
        isExpired = savedInstanceState.getBoolean(StateFactory.CONDITION)
        // Click listeners are not part of saved state, so the one that matches the restored
        // isExpired flag is attached again here.
        when (isExpired) {
            true -> binding.emailEnter.setOnClickListener(enterAppListener)
            false -> binding.emailEnter.setOnClickListener(openEmailAppListener)
        }
        // SPAM holds whether the hint was gone, so true restores GONE and false restores VISIBLE.
        binding.spam.visibility =
            if (savedInstanceState.getBoolean(StateFactory.SPAM)) View.GONE else View.VISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(StateFactory.HEADER, binding.header.getTextString())
        outState.putString(StateFactory.EXPLAIN, binding.explain.getTextString())
        outState.putString(StateFactory.BUTTON, binding.emailEnter.getTextString())
        outState.putBoolean(StateFactory.CONDITION, isExpired)
        outState.putBoolean(StateFactory.SPAM, binding.spam.isGone)
    }

    object IntentFactory {
        const val ACTION: String = "ACTION"
        const val PATH: String = "PATH"
        const val KEY: String = "KEY"
        const val EXPLAIN: String = "EXPLAIN"

        fun createIntent(context: Context, action: Int, path: String?, key: String?): Intent {
            val intent = Intent(context, ConfirmEmailOrResetPasswordActivity::class.java)
            // Stored one lower than given; processIntentExtras treats a stored negative value,
            // such as from action 0, as absent.
            intent.putExtra(ACTION, action - 1)
            intent.putExtra(PATH, path)
            intent.putExtra(KEY, key)
            return intent
        }
    }

    object StateFactory {
        const val HEADER = "HEADER"
        const val CONDITION = "CONDITION"
        const val BUTTON = "BUTTON"
        const val EXPLAIN = "EXPLAIN"
        const val SPAM = "SPAM"
    }

    companion object {
        private const val ARG_ACCOUNT_AUTHENTICATOR_RESPONSE: String = "accountAuthenticatorResponse"
    }
}
