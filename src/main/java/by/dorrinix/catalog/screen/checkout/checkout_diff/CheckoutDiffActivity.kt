/*
 * Runs the checkout diff screen. Moxy creates the presenter from Koin and fills it with the diff
 * step, message and card read from this screen's intent extras. The presenter then calls back into
 * this activity. showCheckoutState pushes the prices and products into the controller behind the
 * recycler view. showDelivery opens the prime order screen, showOrderCreated opens the order info
 * screen, and showPhone starts SMS validation. The SMS launcher's callbacks are set in onCreate
 * and cleared in onDestroy, and later calls through the launcher are skipped once it is null.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import by.dorrinix.authentication.SmsValidationLauncher
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutActivity
import by.dorrinix.catalog.screen.checkout.checkout_diff.controller.CheckoutDiffController
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.screen.prime_create_order.CloseCreatingPrimeOrderWithErrorEvent
import by.dorrinix.catalog.screen.prime_create_order.CreatePrimeOrderActivity
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice
import app.checkout.state.CheckoutFlowStateModelEntity
import u7.CreditCardEntity
import app.diff.DiffStep
import by.dorrinix.catalog.databinding.ErrorRetryCheckoutBinding
import eventbus.EventBus
import intents.IntentExtras
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.ViewHost

class CheckoutDiffActivity : BaseCheckoutActivity(), CheckoutDiffView {

    override fun initViews() {
        // The controller must exist before its adapter is read on the next lines. It stays
        // nullable, so every later call through it is skipped while it is null.
        controller = CheckoutDiffController(this, this)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = controller?.adapter
    }

    /**
     * These keys name the intent extras read in the presenter block below; showDelivery also
     * writes CREDIT_CARD for the prime order screen.
     */
    companion object {
        const val CRITICAL_TYPE = "CRITICAL_TYPE"
        const val CRITICAL_MESSAGE = "CRITICAL_MESSAGE"
        const val CREDIT_CARD = "CREDIT_CARD"
    }


    private var controller: CheckoutDiffController? = null

    /**
     * The block runs when Moxy first builds the presenter. A non-null CRITICAL_TYPE extra makes
     * loadInitialData show the critical error instead of the checkout state. The card is set only
     * when the extra is present, so otherwise the presenter's null default stays.
     */
    val presenter by moxyPresenter {
        get<CheckoutDiffPresenter>().apply {
            orderDetails = IntentExtras.getSerializable(intent, CRITICAL_TYPE, DiffStep::class.java) as DiffStep?
            note = intent.getStringExtra(CRITICAL_MESSAGE)
            IntentExtras.getParcelable(intent, CREDIT_CARD, CreditCardEntity::class.java)?.let {
                this.selectedCreditCard = it
            }
        }
    }
    /**
     * Created with the activity and set to null in onDestroy, so a later showPhone call does
     * nothing.
     */
    private var smsLauncher: SmsValidationLauncher? = SmsValidationLauncher(this)


    override fun showCheckoutState(
        checkoutFlowState: CheckoutFlowStateModelEntity,
        products: List<OrderProductEntity>,
        totals: OrderTotalPrice,
        card: CreditCardEntity?
    ) {
        controller?.updateModel(checkoutFlowState, products, totals, card)
        // Once the controller has the new model, the animator with id animator is switched to its
        // content child.
        ViewHost(this, null, null, R.id.animator).showChild(R.id.content)
    }

    override fun showDelivery(card: CreditCardEntity?) {
        // The card goes under the same CREDIT_CARD key this activity reads, so the opened screen
        // gets the selected card.
        val intent = Intent(this, CreatePrimeOrderActivity::class.java)
        intent.putExtra(CREDIT_CARD, card)
        startActivity(intent)
    }

    override fun showOrder(payment: CreditCardEntity?) {
        // Opens no screen; the presenter calls this after the card info loads, and only the
        // controller's payment part is refreshed.
        controller?.updatePayment(payment)
    }

    override fun showPhone(phone: String?) {
        smsLauncher?.launchSmsValidation(this, phone)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate and removed again in onDestroy, before the launcher reference
        // is dropped.
        smsLauncher?.setCallbacks(CheckoutDiffRefreshAction(this), null)

        // The retry and return buttons share one listener class, told apart only by the second
        // argument, 0 or 1.
        binding.viewDiffContainer.errorLayout.retryButton
            .setOnClickListener(CheckoutDiffClickListener(this, 0))

        returnToFirstStepButton.setOnClickListener(CheckoutDiffClickListener(this, 1))

        // This screen stays under the prime order screen it opens in showDelivery, so it shows that screen's closing error.
        destroyDisposables.add(EventBus.listen(CloseCreatingPrimeOrderWithErrorEvent::class.java)
            .subscribe { showMessage(it.messageRes, it.message) })
    }

    override fun onDestroy() {
        // Callbacks are cleared before the field is nulled, so the launcher no longer holds this
        // activity's refresh action.
        smsLauncher?.clearCallbacks()
        smsLauncher = null
        super.onDestroy()
    }

    /**
     * isRaldavia comes from the merged payment's verificationValueRequired, and the presenter
     * always passes false for isAnonim.
     */
    override fun showOrderCreated(orderKey: String, isAnonim: Boolean, isRaldavia: Boolean) {
        startActivity(
            OrderInfoActivity.createOrderIntent(
                this,
                orderKey,
                true,
                isAnonim,
                isRaldavia = isRaldavia
            )
        )
    }

    override fun onButtonClick() {
        // sendCartPositions is not declared in CheckoutDiffPresenter itself.
        presenter.sendCartPositions()
    }
}
