/*
 * Base class for the checkout step fragments, which render CheckoutView commands through the
 * CheckoutScreen activity that hosts them. The host is bound and subscribed in onAttach, or in
 * onViewStateRestored when onAttach did not run again, and released in onDestroyView. Every host
 * call therefore goes through a null-safe reference, and several also check isAdded. Subclasses
 * provide initViews, which runs when the view is created.
 */
package by.dorrinix.catalog.screen.checkout.base

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.BaseMvpFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.CheckoutScreen
import by.dorrinix.catalog.screen.checkout.CheckoutSubscriber
import com.google.android.material.snackbar.Snackbar
import price.util.PriceUtils.Companion.formatPriceByn
import ui.util.hideKeyboard

abstract class CheckoutBaseFragment : BaseMvpFragment(), CheckoutSubscriber,
    CheckoutView {

    var checkoutHost: CheckoutScreen? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    abstract fun initViews()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CheckoutScreen) {
            checkoutHost = context
            context.subscribe(this)
        }
    }

    override fun onBack() {
        if (isAdded) checkoutHost?.navigateBack()
    }

    override fun setControlsState(showProgress: Boolean, buttonsEnabled: Boolean) {
        if (isAdded) {
            checkoutHost?.apply {
                setNextEnabled(buttonsEnabled)
                setProgressVisible(showProgress)
            }
        }
    }

    override fun showError(
        message: String?,
        duration: Int,
        messageRes: Int?
    ) {
        // The text is chosen in order: a non-empty message, then messageRes, then the general
        // error string.
        val messageText =
            if (message.isNullOrEmpty())
                (if (messageRes != null) getString(messageRes)
                else getString(R.string.message_error_general))
            else message
        activity?.hideKeyboard()
        showSnackbar(duration, messageText)
    }

    override fun showCartBlockedMessage() {
        val message = getString(R.string.shop_change_conditions)
        val actionMessage = getString(R.string.return_to_cart)
        val snackbar = createSnackbar(
            Snackbar.LENGTH_INDEFINITE,
            android.R.id.content,
            message
        )

        // The action finishes the activity, which leaves checkout and returns to the cart.
        snackbar?.setAction(actionMessage) { activity?.finish() }
        snackbar?.show()
    }

    override fun showTotalPrice(messageResource: Int?, totalPrice: String) {
        context?.let {
            // A null resource clears the subtitle. Otherwise the price, formatted by
            // formatPriceByn, fills the resource's placeholder.
            val message = if (messageResource != null)
                getString(messageResource, formatPriceByn(it, totalPrice))
            else
                ""
            checkoutHost?.setSubtitle(message)
        }
    }

    override fun hideProgress() {
        activity?.hideKeyboard()
        // Despite its name, this moves the host on to the next step.
        checkoutHost?.goNext()
    }

    // A step shown again from the back stack stays attached, so onAttach does not run: its new
    // view takes the host back, subscribes and sets the bar's buttons.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val screen = activity as? CheckoutScreen
        if (checkoutHost == null && screen != null) {
            checkoutHost = screen
            screen.subscribe(this)
            initViews()
        }
    }

    override fun onDestroyView() {
        // Clearing the host here lets onViewStateRestored find it null and subscribe again when
        // the view is recreated.
        checkoutHost?.unsubscribe(this)
        checkoutHost = null
        super.onDestroyView()
    }
}
