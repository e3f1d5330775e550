/*
 * Shows a screen that links a social-network login to an existing account by email and password.
 * onCreate checks that the layout's required views exist, binds them, and fills the avatar and
 * name from intent extras. It then wires three ButtonClickListener instances and collects the view
 * model's events while the activity is at least STARTED. Loading shows progress, errors show a
 * message or hand off to two-factor auth, and success returns the user and credentials to the
 * caller with RESULT_OK.
 */
package by.dorrinix.authentication.feature.social_link_email

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import by.dorrinix.catalog.databinding.ActivitySocialLinkEmailBinding
import by.dorrinix.catalog.databinding.ViewSocialLinkRulesBinding
import by.dorrinix.catalog.databinding.ViewSocialLinkToolbarBinding
import animation.fadeIn
import animation.fadeOutAndHide
import app.ui.openUrl
import base.BasesOnlinerAuthenticationActivity
import by.dorrinix.authentication.core.entity.SocialUser
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.TwoAuthCodeException
import by.dorrinix.authentication.core.widget.AvatarDrawable
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthActivity
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.launch
import renvitix.setLinkClickHandler
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import social.SocialNetwork

class SocialLinkEmailActivity : BasesOnlinerAuthenticationActivity() {

	/**
	 * Passing true shows the toolbar spinner and disables the recovery and login buttons, so a
	 * second submit cannot start while a request is running. The back button stays enabled.
	 */
	fun setLoadingState(state: Boolean) {
		if (state) {
			toolbarProgress.fadeIn()
		} else {
			toolbarProgress.fadeOutAndHide()
		}
		binding.passwordRecovery.isEnabled = !state
		binding.makeLogin.isEnabled = !state
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		window.setBackgroundDrawableResource(R.color.white_primary)
		super.onCreate(savedInstanceState)
		val rootView = layoutInflater.inflate(R.layout.activity_social_link_email, null, false)
		// Throws with the resource name if a view is missing, so a layout mismatch fails here
		// rather than later inside the binding.
		fun <T : View> requireChildView(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
			?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
		val avatar = requireChildView<AppCompatImageView>(R.id.avatar)
		val email = requireChildView<TextInputEditTextAutofill>(R.id.email)
		val emailContainer = requireChildView<OnlinerInputLayout>(R.id.emailContainer)
		val linearLayout3 = requireChildView<LinearLayout>(R.id.linearLayout3)
		val makeLogin = requireChildView<Button>(R.id.makeLogin)
		val name = requireChildView<TextView>(R.id.name)
		val password = requireChildView<TextInputEditTextAutofill>(R.id.password)
		val passwordContainer = requireChildView<OnlinerInputLayout>(R.id.passwordContainer)
		val passwordRecovery = requireChildView<TextView>(R.id.passwordRecovery)
		val rulesLayout = ViewSocialLinkRulesBinding.bind(requireChildView<View>(R.id.rules_layout))
		val toolbar = ViewSocialLinkToolbarBinding.bind(requireChildView<View>(R.id.toolbar))
		// The cast requires the layout root to be a NestedScrollView, otherwise it throws
		// ClassCastException.
		binding = ActivitySocialLinkEmailBinding.bind(rootView as NestedScrollView)
		setContentView(rootView)
		// This is looked up after setContentView because findViewById searches the content view.
		// It must be set before any event calls setLoadingState.
		toolbarProgress = findViewById(R.id.flatToolbarProgress)
		// These watchers remove the error that ButtonClickListener puts on a container once the
		// user edits that field.
		binding.email.addTextChangedListener(ViewErrorClearingWatcher(binding.emailContainer))
		binding.password.addTextChangedListener(ViewErrorClearingWatcher(binding.passwordContainer))
		// The cast is unchecked, so a serializable of another type under "social_type" throws
		// ClassCastException.
		intent.extras?.getSerializable("social_type")?.let {
			(it as SocialNetwork).let { binding.avatar.setImageDrawable(AvatarDrawable(this, it)) }
		}
		intent.extras?.getParcelable<SocialUser>("social_user")?.let {
			binding.name.text = it.socialName
		}
		binding.rulesLayout.rules.setLinkClickHandler(getString(R.string.registration_rules), false) {
			openUrl(it)
		}
		// Without LinkMovementMethod the links in the rules text would not respond to taps.
		binding.rulesLayout.rules.movementMethod = LinkMovementMethod.getInstance()
		binding.passwordRecovery.setOnClickListener(recoveryListener)
		binding.makeLogin.setOnClickListener(submitListener)
		binding.toolbar.rules.setImageResource(R.drawable.ic_arrow_back)
		binding.toolbar.rules.setOnClickListener(closeListener)
		lifecycleScope.launch {
			// flowWithLifecycle stops collection when the activity drops below STARTED and
			// restarts it on return.
			viewModel.events.flowWithLifecycle(lifecycle).collect { event ->
				when (event) {
					is NetworkResult.Loading, is NetworkResult.Empty -> setLoadingState(true)
					is NetworkResult.Error -> {
						val error = event.error
						Logger.e(error)
						setLoadingState(false)
						// Every error first re-enables the buttons. Only a two-factor error leaves
						// the screen, and the other errors show a message and stay.
						when (error) {
							is BackendException -> showErrorMessage(error.message)
							is InternetException -> showErrorRes(R.string.message_error_no_internet_available)
							is TwoAuthCodeException -> {
								// The failed request's url, method and body travel with tries,
								// interval and phone, so the two-factor screen has what it needs
								// to continue that request.
								val twoFactorIntent = Intent(this@SocialLinkEmailActivity, TwoFactorAuthActivity::class.java)
								twoFactorIntent.putExtra("url", error.url)
								twoFactorIntent.putExtra("url_method", error.method)
								twoFactorIntent.putExtra("body", error.body)
								twoFactorIntent.putExtra("tries", error.tries)
								twoFactorIntent.putExtra("interval", error.interval)
								twoFactorIntent.putExtra("phone", error.phone)
								twoFactorLauncher.launch(twoFactorIntent)
							}
							else -> showGeneralError()
						}
					}
					is NetworkResult.Success -> {
						val result = event.value
						val resultIntent = Intent()
						// The caller reads the linked user and credentials under these two keys.
						resultIntent.putExtra("authentication_social_user", result.user)
						resultIntent.putExtra("authentication_social_user_credentials", result.userCredentials)
						setResult(RESULT_OK, resultIntent)
						finish()
					}
				}
			}
		}
	}

	/**
	 * Listeners are built at construction. The activity reference is only used on click, after
	 * onCreate.
	 */
	private val closeListener = ButtonClickListener(
		activity = this, operation = OPERATION_CLOSE
	)

	private val recoveryListener = ButtonClickListener(
		activity = this, operation = OPERATION_RECOVERY
	)

	private val submitListener = ButtonClickListener(
		activity = this, operation = OPERATION_SUBMIT
	)

	/**
	 * Registration happens during construction, which is early enough for
	 * registerForActivityResult. A non-OK two-factor result leaves this screen open for another
	 * attempt.
	 */
	private val twoFactorLauncher = registerForActivityResult(StartActivityForResult()) { result ->
		if (result.resultCode == RESULT_OK) {
			setResult(RESULT_OK, result.data)
			finish()
		}
	}

	/**
	 * The view model is obtained lazily through Koin on first access.
	 */
	val viewModel by viewModel<SocialLinkEmailViewModel>()

	/**
	 * This is public so ButtonClickListener can read the inputs. Reading it before onCreate throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: ActivitySocialLinkEmailBinding

	private lateinit var toolbarProgress: View

	/**
	 * Only the integer reaches ButtonClickListener, so these values must match its own codes.
	 * Close is 0, recovery is 1, and 2 reaches its submit branch.
	 */
	companion object {

		// Operations handled by ButtonClickListener
		private const val OPERATION_CLOSE = 0

		private const val OPERATION_RECOVERY = 1

		private const val OPERATION_SUBMIT = 2
	}
}
