/*
 * Shows the state of the user's TelleNix card in a dismissible sheet over a dimmed window. The
 * presenter is built by Koin and given the TelleNix extra, and it drives the screen through the
 * TellenixProductInfoView callbacks, which switch a ViewAnimator among the progress, error and
 * content children. Card loads go through presenter.loadTellenixCard with new handler objects,
 * both on retry and after a successful login. Depending on the card status, the action button
 * either hands off to the presenter or finishes this screen with a transition and then opens SMS
 * verification or user validation.
 */
package by.dorrinix.catalog.screen.tellenix.product_info

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.futured.hauler.HaulerView
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.databinding.ActivityTellenixProductInfoBinding
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.ui.base.activity.BaseMvpActivity
import app.ui.error.ErrorViewHelper
import ui.util.gone
import ui.util.show
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import navigation.ActivityTransitions
import ui.extensions.getParcelableExtraCompat
import navigation.TransitionType
import util.ViewUtils

class TellenixProductInfoActivity : BaseMvpActivity(), TellenixProductInfoView {

	companion object IntentFactory {
		/**
		 * A null tellenix is still put as the extra, so the presenter's telleNix is null when it
		 * is read back.
		 */
		fun createIntent(context: Context, tellenix: TelleNix?): Intent {
			return Intent(context, TellenixProductInfoActivity::class.java)
				.apply {
					flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
					putExtra("TELLENIX", tellenix)
				}
		}
	}

	internal lateinit var coordinatorLayout: CoordinatorLayout
	internal lateinit var dragLayout: HaulerView
	private lateinit var tellenixTitle: TextView
	private lateinit var tellenixMessage: TextView
	private lateinit var buttonCart: Button
	private lateinit var resultIcon: ImageView
	private lateinit var animator: ViewAnimator
	private lateinit var content: ConstraintLayout
	private lateinit var errorContent: NestedScrollView
	private lateinit var progress: ProgressBar

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The lateinit fields are assigned here, so methods that use them must not run before
		// onCreate.
		val binding = ActivityTellenixProductInfoBinding.inflate(layoutInflater)
		setContentView(binding.root)

		coordinatorLayout = binding.snackbarContent
		dragLayout = binding.dragLayout
		tellenixTitle = binding.title
		tellenixMessage = binding.message
		buttonCart = binding.finishButton
		resultIcon = binding.resultIcon
		animator = binding.animator
		progress = binding.progress
		errorContent = binding.error.root
		content = binding.contentLayout

		// Retry repeats the load with new handler objects that wrap the same presenter. This is
		// the same call showAuthRequired makes after login.
		binding.error.buttonRetry.setOnClickListener {
			presenter.loadTellenixCard(TelleNixErrorViewHandler(presenter), TelleNixCardCheckHandler(presenter))
		}

		// Dragging the sheet away and tapping the drag layout both just finish the activity.
		dragLayout.setOnDragDismissedListener {
			finish()
		}

		dragLayout.setOnClickListener {
			finish()
		}

		window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))
		// The listener is given this activity and is added on every onCreate, and nothing here
		// removes it.
		dragLayout.viewTreeObserver.addOnGlobalLayoutListener(SnackbarSlideInListener(this))

	}

	/**
	 * Lazily injected by Koin, and only used by showAuthRequired.
	 */
	private val accountModel: AccountModel by inject()

	/**
	 * The presenter comes from Koin, and telleNix is set before Moxy attaches the view. It is null
	 * when the extra is absent.
	 */
	internal val presenter by moxyPresenter {
		get<TellenixProductInfoPresenter>().apply {
			telleNix = getParcelableExtraCompat(intent, "TELLENIX", TelleNix::class.java)
		}
	}

	override fun showTallaZa(
		telleNix: TelleNix?,
		cashbackInCatalog: String,
		cashbackOutOfCatalog: String?
	) {
		// Switch to the content child only when it is not already displayed.
		if (animator.displayedChild != animator.indexOfChild(content)) {
			animator.displayedChild = animator.indexOfChild(content)
		}
		val cashbackInCatalogText = "$cashbackInCatalog%"
		// Worked example: "5" and null give "5%" and an empty string, so the create-card message
		// is formatted with "".
		val cashbackOutOfCatalogText = cashbackOutOfCatalog?.let { "$it%" }.orEmpty()

		// A null telleNix, or any status other than the three below, falls through to the
		// create-card offer.
		when {
			telleNix?.status == TelleNixCardStatus.ACTIVE -> {
				resultIcon.show()
				tellenixTitle.setText(R.string.tellenix_card_ready)
				tellenixMessage.text = getString(R.string.tellenix_promote_screen_card_created_message, cashbackInCatalogText)
				buttonCart.gone()
			}
			// PENDING and FAILED hide the title, and no branch here makes it visible again,
			// because ACTIVE and the fallback only change its text.
			telleNix?.status == TelleNixCardStatus.PENDING -> {
				resultIcon.gone()
				tellenixTitle.gone()
				tellenixMessage.setText(R.string.co_brand_card_in_pending_state)
				buttonCart.gone()
			}
			telleNix?.status == TelleNixCardStatus.FAILED -> {
				resultIcon.gone()
				tellenixTitle.gone()
				tellenixMessage.setText(R.string.co_brand_card_in_failed_state)
				// The click passes SmsVerificationLauncher to finishWithTransition as the action
				// to run. That action opens SMS verification with the flag true and a fade
				// animation.
				ViewUtils.setBackgroundRes(buttonCart, R.drawable.bg_button_green)
				buttonCart.setText(R.string.co_brand_admin_activate_card_button)
				buttonCart.show()
				buttonCart.setOnClickListener {
					ActivityTransitions.finishWithTransition(this, SmsVerificationLauncher(this))
				}
			}
			else -> {
				resultIcon.gone()
				tellenixTitle.text = getString(R.string.tellenix_promote_screen_create_card_title, cashbackInCatalogText)
				tellenixMessage.text = getString(R.string.tellenix_promote_screen_create_card_message, cashbackOutOfCatalogText)
				ViewUtils.setBackgroundRes(buttonCart, R.drawable.bg_button_purple)
				buttonCart.setText(R.string.co_brand_admin_create_card_button)
				buttonCart.show()
				buttonCart.setOnClickListener {
					// The fallback leaves the create-card decision to the presenter.
					presenter.onCreateCardClicked()
				}
			}
		}
	}

	override fun showError(error: Throwable?) {
		// Same guard as in showTallaZa, to avoid replaying the animation.
		if (animator.displayedChild != animator.indexOfChild(errorContent)) {
			animator.displayedChild = animator.indexOfChild(errorContent)
		}
		// error may be null, and it is passed to ErrorViewHelper unchanged.
		ErrorViewHelper.bindError(this, error)
	}

	override fun showLoading() {
		// Same guard as in showTallaZa.
		if (animator.displayedChild != animator.indexOfChild(progress)) {
			animator.displayedChild = animator.indexOfChild(progress)
		}
	}

	override fun showAuthRequired() {
		accountModel.authenticate(this, object : AuthCallback {
			override fun onSuccess(user: User) {
				// A successful login reloads the card with new handlers.
				presenter.loadTellenixCard(TelleNixErrorViewHandler(presenter), TelleNixCardCheckHandler(presenter))
			}

			// A failed login is ignored, so the screen stays in its current state.
			override fun onError(throwable: Throwable) {}
		})
	}

	override fun showNoCard() {
		// The lambda is the action passed to finishWithTransition, and it opens user validation
		// from this activity's context.
		ActivityTransitions.finishWithTransition(this) {
			startActivity(TellenixUserValidationActivity.createIntent(this))
		}
	}

	fun openSmsVerification() {
		// Only closes this screen with the default transition and starts no other activity.
		ActivityTransitions.finishWithTransition(this, TransitionType.DEFAULT)
	}
}
