/*
 * Base screen for checkout steps that show the diff container. It inflates a single binding, sets
 * it as content and then lets subclasses wire their views in initViews. It carries out the Moxy
 * view commands for navigation, snackbar messages, the overlap progress and a critical-error
 * panel, plus the diff controller listener callbacks. The critical panel's button gets a
 * BaseCheckoutClickListener whose numeric code decides whether the activity finishes or opens the
 * cart.
 */
package by.dorrinix.catalog.screen.base_checkout

import android.content.Intent
import android.os.Bundle
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityCheckoutDiffBinding
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.checkout.CheckoutActivity
import by.dorrinix.catalog.screen.checkout.CheckoutStep
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import app.diff.DiffStep
import app.ui.ViewHost
import ui.util.gone
import ui.util.show

abstract class BaseCheckoutActivity : BaseActivity2(), BaseCheckoutView, BaseCheckoutDiffController.Listener
{
    // Inflated lazily on first access, so every view property below resolves against this one
    // inflated tree.
    internal val binding: ActivityCheckoutDiffBinding by lazy { ActivityCheckoutDiffBinding.inflate(layoutInflater) }

    internal val recyclerView by lazy { binding.viewDiffContainer.recycler }
    private val overlapProgress by lazy { binding.viewDiffContainer.overlapProgress }
    internal val returnToFirstStepButton by lazy { binding.viewDiffContainer.criticalDiffErrorView.returnToFirstStep }
    internal val criticalMessage by lazy { binding.viewDiffContainer.criticalDiffErrorView.criticalMessage }
    private val returnToOrderView by lazy { binding.viewDiffContainer.criticalDiffErrorView.returnToOrderCritical }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs after setContentView, so subclasses find the content already attached when they
        // look up views.
        initViews()
    }

    // orderKey is not used; the product screen is opened from the web and app URLs alone.
    override fun onProductInfo(orderKey: String, urlWeb: String?, urlApp: String?) {
        startActivity(ProductActivity.createUrlIntent(this, urlWeb, urlApp, null, "PAGE_DESCRIPTION", true))
    }

    abstract fun initViews()

    override fun onReturnToOrderClick() {
        // CLEAR_TOP with NEW_TASK removes activities above an existing cart screen, so the user
        // goes back to it instead of stacking a new one.
        startActivity(CartPositionsActivity.createIntent(this, null, null, null).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun openCheckoutFirstStep() {
        // CLEAR_TOP with SINGLE_TOP brings a running CheckoutActivity to the front at the first
        // step rather than creating another instance.
        startActivity(CheckoutActivity.createIntent(this, CheckoutStep.FIRST)
            .apply {
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        )
    }

    override fun closeScreen() {
        finish()
    }

    override fun showMessage(messageResId: Int?, message: String?) {
        // Non-empty text wins; otherwise the resource id is used, and with neither the general
        // error string is shown, e.g. showMessage(null, "") shows message_error_general.
        if (message.isNullOrEmpty()) {
            showSnackbarText(if (messageResId != null) getString(messageResId) else getString(R.string.message_error_general))
        } else {
            showSnackbarText(message)
        }
    }

    override fun showCriticalError(criticalType: DiffStep, message: String?) {
        // Switches the animator to the critical error child before the branch below fills it in.
        ViewHost(this, null, null, R.id.animator).showChild(R.id.critical_error_layout)

        // branches follow the order of the DiffStep constants
        when (criticalType.ordinal) {

            1 -> {
                returnToFirstStepButton.show()
                criticalMessage.setText(R.string.diff_critical_first_step_error_message)
                // Code 1 makes the bottom button open the cart.
                returnToOrderView.setOnClickListener(BaseCheckoutClickListener(this, 1))
            }

            2 -> {
                returnToFirstStepButton.gone()
                if (message != null) {
                    criticalMessage.text = message
                } else {
                    criticalMessage.setText(R.string.post_diff_critical_error_message)
                }
                // Only this branch sets the button text, so the other branches keep whatever text
                // the view already holds.
                returnToOrderView.setText(R.string.return_to_order)
                // Code 0 makes the button finish this activity instead of opening the cart.
                returnToOrderView.setOnClickListener(BaseCheckoutClickListener(this, 0))
            }

            else -> {
                returnToFirstStepButton.gone()
                criticalMessage.setText(R.string.diff_critical_error_message)
                returnToOrderView.setOnClickListener(BaseCheckoutClickListener(this, 2))
            }
        }
    }

    override fun setOverlapProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            overlapProgress.show()
        } else {
            overlapProgress.gone()
        }
    }

}
