/*
 * Hosts the guest checkout difference screen. The presenter is built through Koin and seeded with
 * a DiffStep from the launching intent, and the controller renders whatever state the presenter
 * pushes through showState. Buttons route back to the presenter for retry, for returning to the
 * first step and for submitting. onCheckoutNotFound and openOrderInfo handle the two ways the flow
 * leaves this screen.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.ErrorViewBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutActivity
import by.dorrinix.catalog.screen.checkout_guest.checkout_diff.controller.GuestCheckoutDiffController
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import app.checkout.state.CheckoutGuestFlowStateEntity
import app.diff.DiffStep
import intents.serializableExtra
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice
import app.ui.ViewHost

class GuestCheckoutDiffActivity : BaseCheckoutActivity(), GuestCheckoutDiffView {

    private val presenter by moxyPresenter {
        get<GuestCheckoutDiffPresenter>().apply {
            // Set inside the factory so that loadInitialData already sees it. When this extra is
            // present, the presenter shows a critical error instead of the prices.
            orderDetails = intent.serializableExtra("CRITICAL_TYPE", DiffStep::class.java)
            note = null
        }
    }
    private var controller: GuestCheckoutDiffController? = null

    override fun initViews() {
        // showState uses a safe call, so it skips the list update while controller is still null.
        controller = GuestCheckoutDiffController(this, this)

        recyclerView.layoutManager = LinearLayoutManager(this@GuestCheckoutDiffActivity)
        recyclerView.adapter = controller?.adapter
    }

    override fun onCheckoutNotFound() {
        onReturnToOrderClick()
    }

    override fun showState(
            checkoutFlowState: CheckoutGuestFlowStateEntity,
            products: List<OrderProductEntity>,
            orderTotalPrice: OrderTotalPrice?
    ) {
        controller?.updateModel(checkoutFlowState, products, orderTotalPrice)
        // After the model is updated, switches the view with id animator to its content child.
        ViewHost(
                this, null, null, R.id.animator
        ).showChild(R.id.content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retry reruns loadInitialData, which reads the stored state again or shows the critical
        // error again.
        binding.viewDiffContainer.errorLayout.retryButton.setOnClickListener { presenter.loadInitialData() }
        returnToFirstStepButton.setOnClickListener { presenter.notifyCheckoutChanged() }
    }

    override fun onButtonClick() {
        presenter.sendCartPositions()
    }

    override fun openOrderInfo(orderId: String?) {
        startActivity(
                OrderInfoActivity.OrderIntents.createEncryptedIntent(this, orderId, true)
        )
    }

    companion object
}
