/*
 * Abstract activity behind the registration screen. onCreate inflates and binds the layout, wires
 * the back arrow, then calls bindViews and setupClickListeners, which subclasses may override. It
 * then fills in the texts and rules links and starts collecting the view model's events. Every
 * event passes through setLoading, which shows the toolbar progress and disables the social and
 * register buttons only while the event is Loading. Social sign-in runs through
 * startSocialAuthentication, whose result goes to RegistrationResultCallback, while the register
 * button is handled by captchaListener.
 */
package by.dorrinix.authentication.feature.registration

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.feature.captcha.CaptchaClickListener
import by.dorrinix.authentication.feature.social.SocialAuthenticationActivity
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.network.NetworkResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import by.dorrinix.catalog.databinding.ActivityRegistrationBinding
import ui.util.hideKeyboard
import kotlinx.coroutines.launch
import renvitix.RenviTix
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.AnimationUtils

abstract class BaseRegistrationActivity : BaseActivity() {
    /**
     * Assigned in onCreate before bindViews runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityRegistrationBinding
    lateinit var facebook: View
    lateinit var vkontakte: View
    private lateinit var description: TextView
    private lateinit var header: TextView
    private lateinit var flatToolbarProgress: View

    val viewModel: RegistrationViewModel by viewModel()

    val authentication: AuthModule by inject()

    val captchaListener = CaptchaClickListener(this)

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, and a field
     * initializer runs during construction, which meets that requirement.
     */
    private val socialAuthLauncher = registerForActivityResult(
        StartActivityForResult(), RegistrationResultCallback(this)
    )

    /**
     * The chosen network travels as the "authentication" extra, and the launched activity's result
     * is delivered to RegistrationResultCallback.
     */
    fun startSocialAuthentication(social: String) {
        hideKeyboard()

        val intent = Intent(this, SocialAuthenticationActivity::class.java).apply {
            putExtra("authentication", social)
        }
        socialAuthLauncher.launch(intent)
    }

    /**
     * Called for each eventFlow value, so any Success or Error event hides the progress and
     * re-enables the buttons. It needs bindViews to have assigned the views first.
     */
    override fun setLoading(showProgress: Boolean) {
        if (showProgress) {
            AnimationUtils.fadeIn(flatToolbarProgress)
        } else {
            AnimationUtils.fadeOutAndHide(flatToolbarProgress)
        }

        facebook.isEnabled = !showProgress
        vkontakte.isEnabled = !showProgress
        binding.register.isEnabled = !showProgress
    }

    /**
     * Uses binding, so it must run after binding is assigned; onCreate guarantees that order.
     */
    open fun bindViews() {
        vkontakte = findViewById(R.id.vkontakte)
        facebook = findViewById(R.id.facebook)
        description = findViewById(R.id.description)
        header = findViewById(R.id.header)
        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)


        // Both password fields are capped at 64 characters. setFilters replaces any filters
        // already on the repeat field rather than adding to them.
        binding.passwordRegistration.setMaxLength(64)


        binding.passwordRepeat.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(64)))

        // Each watcher is given the view that carries that field's error: emailContainer, the
        // password view itself, and passwordRepeatContainer.
        binding.email.addTextChangedListener(
            ViewErrorClearingWatcher(
                binding.emailContainer
            )
        )
        binding.passwordRegistration.editText.addTextChangedListener(
            ViewErrorClearingWatcher(
                binding.passwordRegistration
            )
        )
        binding.passwordRepeat.addTextChangedListener(
            ViewErrorClearingWatcher(
                binding.passwordRepeatContainer
            )
        )
    }

    /**
     * Open so subclasses can add or replace handlers. It must run after bindViews because it uses
     * vkontakte and facebook.
     */
    open fun setupClickListeners() {
        vkontakte.setOnClickListener(
            ActionClickListener(
                VkontakteClickHandler(
                    this
                ),
                1
            )
        )
        facebook.setOnClickListener(
            ActionClickListener(
                FacebookClickHandler(
                    this
                ),
                2
            )
        )
    }

    /**
     * Final, so subclasses customise the screen through bindViews and setupClickListeners instead.
     * The window background is set before super.onCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)
        // Inflated with no parent, then bound so that binding.root becomes the content view.
        val first =
            layoutInflater.inflate(R.layout.activity_registration, null, false)
        this.binding =
            ActivityRegistrationBinding.bind(first)
        setContentView(binding.root)


        binding.toolbar.secondary.setImageResource(R.drawable.ic_arrow_back)

        binding.toolbar.secondary.setOnClickListener(

            ActionClickListener(RulesTextHelper(this), 0)

        )
        // Must come after binding is set and before description and header are used below.
        bindViews()


        description.setText(R.string.label_registration_email)
        header.setText(R.string.label_registration)

        binding.register.setOnClickListener(captchaListener)

        RenviTix.setLinkClickHandler(
            binding.rulesLayout.rules,
            getString(R.string.registration_rules),
            false,
            UrlClickHandler(this)

        )
        // Without LinkMovementMethod, the link spans in the rules text would not react to taps.
        binding.rulesLayout.rules.movementMethod = LinkMovementMethod()


        setupClickListeners()

        // The collector is launched after setupClickListeners, so every view that setLoading
        // touches is already bound.
        lifecycleScope.launch {
            viewModel.eventFlow.collect { result ->
                setLoading(result is NetworkResult.Loading)
            }
        }
        // Success opens the e-mail confirmation and errors are shown; collected while started.
        lifecycleScope.launch { RegistrationStateObserver(this@BaseRegistrationActivity).observe() }
    }
}
