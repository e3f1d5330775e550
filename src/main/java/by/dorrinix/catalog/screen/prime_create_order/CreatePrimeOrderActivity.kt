/*
 * Hosts the prime order creation screen, which its presenter drives through CreatePrimeOrderView
 * calls. A ViewAnimator switches between a progress layout and an error layout. Success opens the
 * order info screen, and a diff step opens the checkout diff screen. An unvalidated phone starts
 * SMS validation through an SmsValidationLauncher, whose success callback is bound in onCreate and
 * dropped in onDestroy.
 */
package by.dorrinix.catalog.screen.prime_create_order

import android.content.Intent
import android.graphics.Shader
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import by.dorrinix.authentication.SmsValidationLauncher
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.CreatePrimeOrderActivityBinding
import by.dorrinix.catalog.screen.checkout.checkout_diff.CheckoutDiffActivity
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.ui.base.activity.BaseMvpActivity
import app.diff.DiffStep
import app.ui.drawables.TiledDrawable
import intents.IntentExtras
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.MoxyKtxDelegate
import u7.CreditCardEntity
import ui.util.invisible
import ui.util.show
import org.koin.android.ext.android.getKoin

class CreatePrimeOrderActivity : BaseMvpActivity(), CreatePrimeOrderView {

  /**
   * The fixed tag lets Moxy hand back the same presenter after recreation; a new one is taken from
   * the activity's Koin scope only when none is stored.
   */
  internal val presenter by MoxyKtxDelegate(mvpDelegate, CreatePrimeOrderPresenter::class.java.name + ".presenter") {
    scope.get<CreatePrimeOrderPresenter>()
  }

  private lateinit var animator: ViewAnimator
  private lateinit var progressView: MaterialProgressBar
  private lateinit var progressLayout: ConstraintLayout
  private lateinit var errorLayout: ConstraintLayout
  private lateinit var errorTitleView: TextView
  private lateinit var errorMessageView: TextView
  private lateinit var errorActionView: Button

  /**
   * This is nullable so onDestroy can release it; every use goes through ?., so calls after
   * destruction do nothing.
   */
  private var navigator: SmsValidationLauncher? = SmsValidationLauncher(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = CreatePrimeOrderActivityBinding.inflate(layoutInflater)

    val animator = binding.animator
    val progress = binding.progress
    val progressLayout = binding.progressLayout
    val errorLayout = binding.errorLayout
    val errorTextView = binding.title
    val hintTextView = binding.message
    val errorActionBtn = binding.errorAction
    val primeView = binding.primeView

    setContentView(binding.root)

    this.animator = animator
    this.progressView = progress
    this.progressLayout = progressLayout
    this.errorLayout = errorLayout
    this.errorTitleView = errorTextView
    this.errorMessageView = hintTextView
    this.errorActionView = errorActionBtn

    // The large prime icon is tiled repeatedly across primeView's background, which is tilted by
    // one degree.
    val primeIcon = getDrawable(R.drawable.ic_prime_big)
    val tiledDrawable = TiledDrawable(primeIcon, Shader.TileMode.REPEAT)

    primeView.background = tiledDrawable
    primeView.rotation = -1f

    navigator?.apply {
      // A finished SMS validation triggers RetryAction; cancelling has no callback here.
      onSuccessCallback = RetryAction(this@CreatePrimeOrderActivity)
      onCancelCallback = null
    }

  }

  override fun onDestroy() {
    // Callbacks are cleared before the launcher is dropped, so it keeps no callback bound to the
    // destroyed activity.
    navigator?.clearCallbacks()
    navigator = null
    super.onDestroy()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Replacing the intent makes showStep read CREDIT_CARD from the latest intent.
    setIntent(intent)
  }

  override fun showPaymentVerification(orderKey: String, paymentsRequired: Boolean, needCardVerification: Boolean) {
    // Finishing removes this screen, so going back from order info does not return here.
    startActivity(OrderInfoActivity.createOrderIntent(this, orderKey, isNewOrder = true, validationRequired = paymentsRequired, isCredit = needCardVerification))
    finish()
  }

  override fun showRecoverableError() {
    // This only switches when another child is shown, so repeated error calls don't re-run the
    // switch.
    if (animator.displayedChild != animator.indexOfChild(errorLayout)) {
      animator.displayedChild = animator.indexOfChild(errorLayout)
    }

    errorTitleView.invisible()
    errorMessageView.setText(R.string.prime_create_order_error_message)
    errorActionView.setText(R.string.button_retry)
    // The retry button is rebound on every call, replacing any earlier listener.
    errorActionView.setOnClickListener(PrimeOrderClickHandler(this, 1))
  }

  override fun showFatalError() {
    if (animator.displayedChild != animator.indexOfChild(errorLayout)) {
      animator.displayedChild = animator.indexOfChild(errorLayout)
    }

    errorTitleView.setText(R.string.prime_create_order_return_to_cart_positions_title)
    errorTitleView.show()
    errorMessageView.setText(R.string.prime_create_order_return_to_cart_positions_message)
    errorActionView.setText(R.string.prime_create_order_return_to_cart_positions_action)
    errorActionView.setOnClickListener { finish() }
  }

  override fun showNotSmsValidated(phone: String?) {
    navigator?.launchSmsValidation(this, phone)
  }

  override fun showProgress(value: Int) {
    if (animator.displayedChild != animator.indexOfChild(progressLayout)) {
      animator.displayedChild = animator.indexOfChild(progressLayout)
    }

    progressView.progress = value
  }

  override fun hideProgress() {
    // Hiding progress ends the screen rather than switching children.
    finish()
  }

  override fun showStep(step: DiffStep?) {
    val creditCard = IntentExtras.getExtra(intent, "CREDIT_CARD", CreditCardEntity::class.java)
    val checkoutIntent = Intent(this, CheckoutDiffActivity::class.java)
    checkoutIntent.putExtra("CREDIT_CARD", creditCard)
    checkoutIntent.putExtra("CRITICAL_TYPE", step)
    // The String? cast picks the String overload of putExtra, which a bare null would leave
    // ambiguous.
    checkoutIntent.putExtra("CRITICAL_MESSAGE", null as String?)
    startActivity(checkoutIntent)
    // This activity is not finished, so it stays beneath the checkout diff screen.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
  }

  companion object
}
