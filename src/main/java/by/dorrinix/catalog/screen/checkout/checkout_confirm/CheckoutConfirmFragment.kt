/*
 * Final checkout step: shows the order summary through CheckoutConfirmController and sends the
 * order. The presenter drives it through CheckoutConfirmView callbacks: showOrderState fills the
 * controller and picks the send button label, setControlsState toggles progress, and
 * showPickupPointStatus, setDeliveryType or showOrderError open the next activity. onNext blocks a
 * by-parts payment until the rules checkbox is ticked, then hands the typed comment to
 * presenter.confirmOrder. The controller is created in onViewCreated and read by later callbacks,
 * so they need the view to exist. shareHelper launches SMS validation and is released in
 * onDestroyView.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.checkout.state.CheckoutFlowStateModelEntity
import app.diff.DiffStep
import app.ui.binding.FragmentCheckoutBinding
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice
import app.ui.CustomTabsLauncher
import app.ui.ViewHost
import app.ui.binding.ErrorViewBinding

import by.dorrinix.authentication.SmsValidationLauncher
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.CheckoutStep
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.CheckoutConfirmController
import by.dorrinix.catalog.screen.checkout.checkout_diff.CheckoutDiffActivity
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.screen.order_info.controller.model.OrderSubtitleModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderSubtitleModel.SubtitleSection
import by.dorrinix.catalog.screen.prime_create_order.CloseCreatingPrimeOrderWithErrorEvent
import by.dorrinix.catalog.screen.prime_create_order.CreatePrimeOrderActivity
import by.dorrinix.ui.custom_dialog.CustomDialog

import eventbus.EventBus

import java.util.concurrent.TimeUnit

import moxy.presenter.InjectPresenter

import org.koin.android.ext.android.inject

import u7.CreditCardEntity

import ui.util.hideKeyboard

import ui.util.showTopSnackbar

import price.util.PriceUtils

class CheckoutConfirmFragment : CheckoutBaseFragment(), CheckoutConfirmView, CheckoutConfirmController.Listener {
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var controller: CheckoutConfirmController
    private lateinit var recyclerView: RecyclerView

    @InjectPresenter
    lateinit var presenter: CheckoutConfirmPresenter

    /**
     * Koin-backed source the generated binder uses when Moxy asks for a new presenter, which is
     * then assigned to the presenter field.
     */
    val presenterLazy: Lazy<CheckoutConfirmPresenter> = inject()

    /**
     * Recomputed on every showOrderState and true only for a by_parts payment.
     */
    private var isCreditPayment = false
    /**
     * Updated by the controller's rules checkbox through onRulesChecked and onChecked.
     */
    private var rulesAccepted: Boolean = false
    /**
     * Created with the fragment and nulled in onDestroyView; nothing recreates it for the same
     * instance, so after that onViewCreated registers no callbacks and showMessage does nothing.
     */
    private var shareHelper: SmsValidationLauncher? = SmsValidationLauncher(this)

    companion object Factory {
        // CREDIT_CARD is read by the presenter binder and REORDER in onViewCreated.
        fun newInstance(creditCard: CreditCardEntity? = null, fromReorder: Boolean = false) = CheckoutConfirmFragment().apply {
            arguments = Bundle().apply {
                putParcelable("CREDIT_CARD", creditCard)
                putBoolean("REORDER", fromReorder)
            }
        }
    }

    override fun initViews() {
        // Default send label; showOrderState may replace it for credit, CVV or prime orders.
        checkoutHost?.setButtons("", getString(R.string.button_cart_send_order))
    }

    override fun showCheckoutStep(step: CheckoutStep) {
        checkoutHost?.setStep(step)
    }

    /**
     * A null priceTextRes clears the subtitle to an empty string; otherwise totalPrice is
     * formatted by PriceUtils and inserted into that string resource.
     */
    override fun showTotalPrice(priceTextRes: Int?, totalPrice: String) {
        context?.let { context ->
            val text = priceTextRes?.let {
                val formattedValue = PriceUtils.formatPriceByn(context, totalPrice)
                getString(it, formattedValue)
            } ?: ""

            checkoutHost?.setSubtitle(text)
        }
    }

    override fun onNext() {
        if (isAdded) {
            if (isCreditPayment && !rulesAccepted) {
                // The snackbar stays for TimeUnit.SECONDS.toMillis(4) = 4000 ms, and the order is
                // not sent.
                showTopSnackbar(this, R.string.confirm_rules_credit_text_error, TimeUnit.SECONDS.toMillis(4).toInt(), R.color.re_500)
                return
            }

            // The comment may be null when nothing was typed.
            presenter.confirmOrder(controller.comment)
        }
    }

    @Suppress("NAME_SHADOWING")
    override fun setDeliveryType(step: DiffStep?) {
        context?.let { context ->
            val creditCard = presenter.creditCard
            // The explicit cast resolves the otherwise ambiguous putExtra overload for a null
            // CRITICAL_MESSAGE.
            val intent = Intent(context, CheckoutDiffActivity::class.java).apply {
                putExtra("CREDIT_CARD", creditCard)
                putExtra("CRITICAL_TYPE", step)
                putExtra("CRITICAL_MESSAGE", null as String?)
            }

            this.startActivity(intent)
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onLinkClick(link: String) {
        context?.let { CustomTabsLauncher.openUrlInCustomTab(it, link) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCheckoutBinding.bindCheckout(inflater, container)

        // Kept for onViewCreated, which runs after onCreateView and attaches the adapter.
        recyclerView = binding.recycler
        binding.contentBinding.retryButton.setOnClickListener(ConfirmRetryClickListener(this))

        return binding.root
    }

    override fun showOrderConfirmation(creditCard: CreditCardEntity) {
        controller.updatePayment(creditCard)
    }

    fun showError3(message: String?, errorCode: Int, errorType: Int?) {
        // A non-empty message wins, then the errorType resource, then the general error; for
        // example an empty message with a null errorType shows message_error_general.
        val defaultMessage = if (message.isNullOrEmpty()) {
            errorType?.let { getString(it) } ?: getString(R.string.message_error_general)
        } else {
            message
        }

        activity?.hideKeyboard()
        showSnackbar(errorCode, defaultMessage)
    }

    override fun onDestroyView() {
        // Callbacks are cleared before super so the launcher stops calling into the view being
        // destroyed.
        shareHelper?.clearCallbacks()
        shareHelper = null
        super.onDestroyView()
    }

    override fun showOrderState(checkoutFlowState: CheckoutFlowStateModelEntity, products: List<OrderProductEntity>, totalPrice: OrderTotalPrice?) {
        // Reset first so a later state without by_parts lifts the rules check.
        isCreditPayment = false

        val payment = checkoutFlowState.payment
        // Label choice: by_parts gets the credit label; otherwise a required verification value or
        // a prime order gets the red-script label; any other payment keeps the label already set.
        if (payment?.type == "by_parts") {
            isCreditPayment = true
            checkoutHost?.setButtons("", getString(R.string.create_order_with_credit_payment))
        } else if (payment?.verificationValueRequired == true || checkoutFlowState.isPrime) {
            checkoutHost?.setButtons("", getString(R.string.button_order_accept_red_script))
        }

        controller.updateModel(checkoutFlowState, products, totalPrice)
        // Switches the animator to the recycler child once the summary is filled.
        ViewHost(null, this, null, R.id.animator).showChild(R.id.recycler)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        context?.let { context ->
            controller = CheckoutConfirmController(context, this, arguments?.getBoolean("REORDER") ?: false)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = controller.adapter
        }

        shareHelper?.apply {
            setCallbacks(ConfirmFragmentAction(this@CheckoutConfirmFragment), null)
        }

        // The prime order screen posts its error as it closes; it is shown here, under it, while the view lives.
        lifecycleDisposables.add(EventBus.listen(CloseCreatingPrimeOrderWithErrorEvent::class.java)
            .subscribe { showError(it.messageRes, it.message) })
    }

    /**
     * The retry command confirms the order again with the comment the user typed, as the error
     * view's retry button does.
     */
    override fun onRetry() {
        presenter.confirmOrder(controller.comment)
    }

    fun closeScreen() {
        activity?.finish()
    }

    override fun showOrderError(creditCard: CreditCardEntity?) {
        // The card may be null and is passed on unchanged.
        context?.let { context ->
            val intent = Intent(context, CreatePrimeOrderActivity::class.java)
            intent.putExtra("CREDIT_CARD", creditCard)
            startActivity(intent)
        }
    }

    override fun onSectionSelected(section: OrderSubtitleModel.SubtitleSection) {
        // PRODUCTS asks before leaving, and OpenCartClickListener handles the positive button.
        if (context != null) {
            when (section) {
                SubtitleSection.PRODUCTS -> context?.let {
                    CustomDialog.Builder(it).apply {
                        setTitle(R.string.open_cart_positions_dialog_title)
                        setPositiveButton(R.string.open_cart_positions_dialog_positive, OpenCartClickListener(it, this@CheckoutConfirmFragment))
                        setNegativeButton(R.string.open_cart_positions_dialog_negative)
                    }.build().show()
                }
                // PAYMENT goes back to the second step and DELIVERY to the first.
                SubtitleSection.PAYMENT -> checkoutHost?.setStep(CheckoutStep.SECOND)
                SubtitleSection.DELIVERY -> checkoutHost?.setStep(CheckoutStep.FIRST)
            }
        }
    }

    override fun onBack() {
        if (isAdded) {
            val comment = controller.comment

            // Only a non-blank comment is written to the flow state; a blank one such as "   "
            // keeps the stored comment, and the screen goes back either way.
            if (comment?.trim()?.isNotEmpty() == true) {
                val state = presenter.flowState
                val newState = state.state.copy(
                        orderComment = comment
                )
                state.update(newState)
            }

            checkoutHost?.navigateBack()
        }
    }

    override fun setControlsState(showProgress: Boolean, areButtonsEnabled: Boolean) {
        checkoutHost?.setNextEnabled(areButtonsEnabled)
        checkoutHost?.setProgressVisible(showProgress)
    }

    override fun showErrors(errors: List<Pair<String, String>>) {
        // Only the first error keyed "comment" is shown, in the controller; errors for other keys
        // are not shown here.
        val commentErrorIndex = errors.indexOfFirst { it.first == "comment" }

        if (commentErrorIndex > -1) {
            controller.updateCommentError(errors[commentErrorIndex].second)
        }
    }

    override fun showMessage(message: String?) {
        // Does nothing without a context or once shareHelper has been released.
        context?.let { context ->
            shareHelper?.launchSmsValidation(context, message)
        }
    }

    // The presenter calls this once the order is created: its key, whether the CVV check is
    // required and whether it is paid by parts.
    override fun showPickupPointStatus(orderId: String, hasAltCard: Boolean, showOrderFeedbackDialog: Boolean) {
        context?.let { context ->
            startActivity(OrderInfoActivity.createOrderIntent(context, orderId, true, hasAltCard, isCredit = showOrderFeedbackDialog))
        }
    }

    fun openRules() {
        // Opens the cart rules page in a custom tab.
        context?.let { context ->
            CustomTabsLauncher.openUrlInCustomTab(context, "https://blog.store.example/pravila-korziny")
        }
    }

    /**
     * Both listener callbacks funnel into the same rulesAccepted flag that onNext checks.
     */
    override fun onRulesChecked(checked: Boolean) = onChecked(checked)

    override fun onChecked(isAccepted: Boolean) {
        rulesAccepted = isAccepted
    }
}
