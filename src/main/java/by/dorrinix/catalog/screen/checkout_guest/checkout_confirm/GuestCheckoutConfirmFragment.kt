/*
 * Shows the last guest-checkout step, where the order is confirmed. The presenter pushes the
 * order, price, errors and results in through the CheckoutConfirmView callbacks. The fragment
 * draws the order through the controller's RecyclerView adapter and mirrors price and button state
 * onto checkoutHost. The host's next/back clicks arrive as onNext/onBack: next sends the
 * controller's comment to the presenter, and back saves the comment into the presenter's
 * stateHolder. The controller is only assigned in onViewCreated, so the presenter callbacks and
 * onNext/onBack need the view to exist first.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diff.DiffStep
import app.layout.binding.WebViewBinding
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice
import app.ui.CustomTabsLauncher
import viewanimator.ViewAnimatorController
import app.ui.binding.ErrorViewBinding
import app.checkout.state.CheckoutGuestFlowStateEntity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.CheckoutStep
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.checkout_confirm.OpenCartClickListener
import by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.controller.GuestCheckoutConfirmController
import by.dorrinix.catalog.screen.checkout_guest.checkout_diff.GuestCheckoutDiffActivity
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.screen.order_info.controller.model.OrderSubtitleModel
import by.dorrinix.ui.custom_dialog.CustomDialog
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import price.util.PriceUtils
import ui.util.hideKeyboard
import java.util.concurrent.TimeUnit

class GuestCheckoutConfirmFragment : CheckoutBaseFragment(),
    CheckoutConfirmView,
    GuestCheckoutConfirmController.Listener {

    @InjectPresenter
    lateinit var presenter: GuestCheckoutConfirmPresenter

    lateinit var recyclerView: RecyclerView

    lateinit var controller: GuestCheckoutConfirmController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = WebViewBinding.bindCheckout(inflater, container)
        // The layout's webViewProgress view is used as the order list, so it must be a
        // RecyclerView in this layout.
        recyclerView = binding.webViewProgress as RecyclerView
        (binding.contentBinding as ErrorViewBinding).retryButton.setOnClickListener(
            GuestConfirmRetryClickListener(this)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host buttons are set before the controller exists, since initViews only talks to
        // checkoutHost.
        initViews()

        context?.let {
            // The controller and the adapter are only set up when a context is present; otherwise
            // the lateinit controller stays unset.
            controller = GuestCheckoutConfirmController(it, this)
            recyclerView.layoutManager = LinearLayoutManager(it)
            recyclerView.adapter = controller.adapter
        }
    }

    override fun showTotalPrice(priceRes: Int?, totalPrice: String) {
        context?.let {
            val formattedPrice = priceRes?.let { resId ->
                getString(resId, PriceUtils.formatPriceByn(it, totalPrice))
            }
            // A null priceRes clears the subtitle to an empty string instead of keeping an old
            // price.
            checkoutHost?.setSubtitle(formattedPrice.orEmpty())
        }
    }

    override fun showOrder(checkoutFlowState: CheckoutGuestFlowStateEntity, products: List<OrderProductEntity>, orderTotalPrice: OrderTotalPrice?) {
        controller.updateModel(checkoutFlowState, products, orderTotalPrice)
        // Switches the animator to the recycler child only after the model update, so the list is
        // filled when it appears.
        ViewAnimatorController(null, this, null, R.id.animator).showChild(R.id.recycler)
    }

    override fun showPickupPointStatus(number: String, isVerificationCodeNeed: Boolean, isVerificationPayment: Boolean) {
        context?.let {
            // The order number is passed as the encrypted intent's key, and delivery is flagged as
            // started; the two verification flags are not used here.
            startActivity(OrderInfoActivity.OrderIntents.createEncryptedIntent(it, key = number, startedDelivery = true))
        }
    }

    override fun showStep(step: DiffStep?) {
        context?.let {
            val intent = Intent(it, GuestCheckoutDiffActivity::class.java)
            // The step travels under the "CRITICAL_TYPE" extra and may be null.
            intent.putExtra("CRITICAL_TYPE", step)
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun showError(message: String?, errorType: Int, messageType: Int?) {
        // The chosen text follows this order: a non-empty message, then the messageType string
        // resource, then the general error text. For example, message "" with messageType null
        // gives message_error_general.
        val errorMessage = if (!message.isNullOrEmpty()) {
            message
        } else {
            messageType?.let { getString(messageType) } ?:
                getString(R.string.message_error_general)
        }

        activity?.let { it.hideKeyboard() }
        showSnackbar(errorType, errorMessage)
    }

    override fun showErrors(errors: List<Pair<String, String>>) {
        // Only the first error keyed "comment" is shown, on the comment field; errors with other
        // keys are ignored here.
        val commentErrorIndex = errors.indexOfFirst {
            it.first == "comment"
        }

        if (commentErrorIndex > -1) {
            controller.updateCommentError(errors[commentErrorIndex].second)
        }
    }

    override fun initViews() {
        checkoutHost?.setButtons(
            backTitle = "",
            nextTitle = getString(R.string.button_cart_send_order)
        )
    }

    override fun setControlsState(showProgress: Boolean, isNextButtonEnabled: Boolean) {
        checkoutHost?.setNextEnabled(isNextButtonEnabled)
        checkoutHost?.setProgressVisible(showProgress)
    }

    override fun onNext() {
        // The isAdded guard drops host clicks that arrive while the fragment is not attached.
        if (isAdded) {
            if (!controller.getUserAgreement()) {
                // An unaccepted agreement blocks the order and shows a red top snackbar for 4000
                // ms.
                showTopSnackbar(
                    this, R.string.confirm_rules_guest_text_error,
                    TimeUnit.SECONDS.toMillis(4).toInt(),
                    R.color.re_500
                )

                return
            }

            presenter.confirmOrder(controller.comment)
        }
    }

    override fun onBack() {
        if (isAdded) {
            val comment = controller.comment
            // The comment is saved only if its trimmed form is non-blank, but the stored value is
            // the untrimmed text; back navigation happens either way.
            comment?.trim()?.let {
                if (it.isNotEmpty()) {
                    // A copy of the current state with the new comment replaces selectedItem, so
                    // the earlier steps see the comment.
                    presenter.stateHolder.selectedItem = (
                        presenter.stateHolder.state.copy(orderComment = comment)
                    )
                }
            }
            checkoutHost?.navigateBack()
        }
    }

    override fun onLinkClick(link: String) {
        context?.let { CustomTabsLauncher.openUrlInCustomTab(it, link) }
    }

    override fun onSectionSelected(type: OrderSubtitleModel.SubtitleSection) {
        context?.let {
            when (type) {
                // Payment maps to step SECOND and delivery to step FIRST.
                OrderSubtitleModel.SubtitleSection.PAYMENT ->
                    checkoutHost?.setStep(CheckoutStep.SECOND)

                OrderSubtitleModel.SubtitleSection.DELIVERY ->
                    checkoutHost?.setStep(CheckoutStep.FIRST)

                OrderSubtitleModel.SubtitleSection.PRODUCTS ->
                    CustomDialog.Builder(it)
                        .setTitle(R.string.open_cart_positions_dialog_title)
                        .setPositiveButton(
                            R.string.open_cart_positions_dialog_positive,
                            OpenCartClickListener(it, this)
                        )
                        .setNegativeButton(R.string.open_cart_positions_dialog_negative)
                        .build()
                        .show()
            }
        }
    }

    /**
     * Retry from the error view closes the whole checkout activity instead of asking again.
     */
    override fun onRetry() {
        activity?.finish()
    }

    /**
     * A lazy Koin injection; the presenter binder reads its value when Moxy needs a new presenter.
     */
    val presenterProvider: Lazy<GuestCheckoutConfirmPresenter> = inject<GuestCheckoutConfirmPresenter>()

    companion object {
        const val REQUEST_CODE = 0
    }
}
