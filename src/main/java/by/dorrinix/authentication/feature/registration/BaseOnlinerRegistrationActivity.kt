/*
 * Drives the registration screen as an abstract activity. onCreate inflates the layout, reuses or
 * creates the shared account manager, binds views through the overridable bindViews, wires the
 * register button, the rules link and the social buttons, then builds a presenter. A presenter is
 * rebuilt and attached in onStart and detached in onStop, so the activity only sends it work while
 * started. Social buttons launch SocialAuthenticationActivity with request code 46.
 * onActivityResult then shows the returned error or hands the user and credentials to the caller
 * and finishes.
 */
package by.dorrinix.authentication.feature.registration

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import by.dorrinix.authentication.feature.social.RegistrationClickListener
import by.dorrinix.authentication.OnlinerAccountManager
import by.dorrinix.authentication.OnlinerAuthentication
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.backend.Backend
import by.dorrinix.authentication.core.bus.event.OnFacebookClickEvent
import by.dorrinix.authentication.core.bus.event.OnVkontakteClickEvent
import by.dorrinix.authentication.core.entity.SocialType
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.format.TextFormatter
import by.dorrinix.catalog.databinding.ActivityRegistrationBinding
import by.dorrinix.authentication.feature.base.BaseActivity
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailOrResetPasswordActivity
import by.dorrinix.authentication.feature.social.SocialAuthenticationActivity
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.HideErrorTextWatcher
import by.dorrinix.core.utils.Chrome

public abstract class BaseOnlinerRegistrationActivity : BaseActivity(), OnlinerRegistrationView {

    /**
     * Assigned in onCreate before bindViews runs; touching it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ActivityRegistrationBinding

    public lateinit var onlinerAccountManager: OnlinerAccountManager
    public lateinit var presenter: OnlinerRegistrationPresenter
    /**
     * These five views are assigned in bindViews and read later by onCreate, setUpSocialButtons
     * and showProgress, so any override of bindViews must still set all of them.
     */
    public lateinit var vkontakte: View
    public lateinit var facebook: View

    public lateinit var description: TextView
    public lateinit var header: TextView
    public lateinit var flatToolbarProgress: View

    private val registerClickListener: View.OnClickListener = RegistrationClickListener(this)

    /**
     * Only request code 46 is handled. Both branches need a non-null intent; a null intent leaves
     * the screen open with nothing shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Social authentication finished with an error message
        if (requestCode == 46 && resultCode == 42) {
            intent?.let {
                // May be null if the extra is absent; it is passed through unchanged.
                val message = it.getStringExtra("authentication_message")
                showErrorMessage(message)
            }
        }

        // Social authentication succeeded: hand the user over to the caller
        if (requestCode == 46 && resultCode == Activity.RESULT_OK) {
            intent?.let {
                val socialUser = it.getParcelableExtra<User>("authentication_social_user")
                val userCredentials = it.getParcelableExtra<UserCredentials>("authentication_social_user_credentials")
                // Copies the two extras under the same keys into a fresh Intent, so the caller
                // receives just the user and credentials before this screen closes.
                setResult(Activity.RESULT_OK, Intent()
                        .putExtra("authentication_social_user", socialUser)
                        .putExtra("authentication_social_user_credentials", userCredentials))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Shared account manager, created on first use
        val manager = OnlinerAccountManager.instance ?: OnlinerAccountManager(this)
        // Writing the manager back means later screens reuse this same instance; if one already
        // existed it is reassigned to itself.
        OnlinerAccountManager.instance = manager
        onlinerAccountManager = manager

        with(binding.toolbar) {
            closeButton.setImageResource(R.drawable.ic_arrow_back)
            closeButton.setOnClickListener {
                // Backing out reports RESULT_CANCELED, which the caller can tell apart from a
                // social sign-in that returns RESULT_OK.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }

        // Must run before the setText calls and setUpSocialButtons below, which read the lateinit
        // views it assigns.
        bindViews()

        description.setText(R.string.label_registration_email)
        header.setText(R.string.label_registration)

        binding.register.setOnClickListener(registerClickListener)

        TextFormatter.makeLinkClickable(binding.rulesLayout.rules, getString(R.string.registration_rules), false) {
            Chrome.openInCustomTab(this, it)
        }
        // Without LinkMovementMethod the TextView would not dispatch taps to its link spans, so
        // the rules links would not open.
        binding.rulesLayout.rules.movementMethod = LinkMovementMethod()

        // onStart calls initPresenter again right after this, so the presenter built here is
        // replaced on the first start.
        initPresenter()
        setUpSocialButtons()
    }

    override fun onStart() {
        super.onStart()
        // A fresh presenter is built on every start because onStop detached the previous one.
        initPresenter()
        // The detached presenter can no longer hide progress left over from before onStop.
        if (flatToolbarProgress.visibility == View.VISIBLE) {
            showProgress(false)
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    public open fun bindViews() {
        vkontakte = findViewById(R.id.vkontakte)
        facebook = findViewById(R.id.facebook)
        description = findViewById(R.id.description)
        header = findViewById(R.id.header)
        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)

        // Both password fields are capped at 64 characters. The repeat field gets a LengthFilter,
        // and assigning the array replaces any filters it had.
        binding.passwordRegistration.setMaxLength(64)
        binding.passwordRepeat.filters = arrayOf(InputFilter.LengthFilter(64))
        // Each watcher gets its own field's container; the main password view passes itself and
        // attaches to its inner editText.
        binding.email.addTextChangedListener(HideErrorTextWatcher(binding.emailContainer))
        binding.passwordRegistration.editText.addTextChangedListener(HideErrorTextWatcher(binding.passwordRegistration))
        binding.passwordRepeat.addTextChangedListener(HideErrorTextWatcher(binding.passwordRepeatContainer))
    }

    /**
     * The previous presenter, if any, is simply replaced. The backend comes from the network
     * client in the global authentication config.
     */
    public fun initPresenter() {
        val backendInstance = Backend.getInstance(OnlinerAuthentication.config.networkClient)
        presenter = OnlinerRegistrationPresenter(backendInstance)
        presenter.view = this
    }

    public open fun setUpSocialButtons() {
        // Each click starts social authentication first, then posts a click event on the shared
        // manager's rxBus.
        vkontakte.setOnClickListener {
            startSocialAuthentication(SocialType.VKONTAKTE.socialName)
            onlinerAccountManager.rxBus.post(OnVkontakteClickEvent())
        }
        facebook.setOnClickListener {
            startSocialAuthentication(SocialType.FACEBOOK.socialName)
            onlinerAccountManager.rxBus.post(OnFacebookClickEvent())
        }
    }

    override fun showConfirmEmail(email: String) {
        val explain = getString(R.string.confirm_email_header, email)
        // Started without a result, so this registration screen stays underneath in the back
        // stack.
        Intent(this, ConfirmEmailOrResetPasswordActivity::class.java).apply {
            putExtra("EXPLAIN", explain)
        }.also { startActivity(it) }
    }

    /**
     * The social name goes in the "authentication" extra, and the outcome comes back through
     * onActivityResult under request code 46.
     */
    public fun startSocialAuthentication(social: String) {
        OnlinerAccount.Type.checkContext(this).let {
            val intent = Intent(this, SocialAuthenticationActivity::class.java)
            intent.putExtra("authentication", social)

            startActivityForResult(intent, 46)
        }
    }

    /**
     * Fading in runs only when the progress view is not already visible. Fading out runs only when
     * it is not already INVISIBLE. The three buttons are toggled either way, so showProgress(true)
     * disables facebook, vkontakte and register, and showProgress(false) re-enables them.
     */
    override fun showProgress(show: Boolean) {
        val progress = flatToolbarProgress
        if (show) {
            if (!OnlinerAccount.Type.isVisible(progress)) {
                ObjectAnimator.ofFloat(progress, View.ALPHA, 0f, 1f).apply {
                    // Length comes from the platform's short animation time resource.
                    duration = progress.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                    interpolator = FastOutSlowInInterpolator()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            // Set at animation start so the view appears as alpha rises from 0.
                            progress.visibility = View.VISIBLE
                        }
                    })
                    start()
                }
            }
        } else {
            OnlinerAccount.Type.prepareToHide(progress)
            if (progress.visibility != View.INVISIBLE) {
                ObjectAnimator.ofFloat(progress, View.ALPHA, 1f, 0f).apply {
                    duration = progress.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                    interpolator = FastOutSlowInInterpolator()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // INVISIBLE rather than GONE keeps the view's layout space after the
                            // fade ends.
                            progress.visibility = View.INVISIBLE
                        }
                    })
                    start()
                }
            }
        }
        facebook.isEnabled = !show
        vkontakte.isEnabled = !show
        binding.register.isEnabled = !show
    }
}
