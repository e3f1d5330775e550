/*
 * Shows the guest checkout's cashless payment step as a list whose adapter comes from a
 * CashlessPaymentController, and handles the host's next and retry actions. Koin builds the
 * presenter through presenterLazy, and Moxy binds it into presenter. The view state later calls
 * updatePayments, which reaches the controller only after onViewCreated has created it. onNext
 * writes the cashless choice into the checkout state held by the presenter.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CheckoutListBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.controller.CashlessPaymentController
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import ui.util.hideKeyboard
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import extensions.setupDefaults

class GuestCashlessPaymentFragment : CheckoutBaseFragment(), GuestCashlessPaymentView {

    // Resolved through Koin and handed to Moxy by the presenters binder
    val presenterLazy: Lazy<GuestCashlessPaymentPresenter> = inject()

    @InjectPresenter
    lateinit var presenter: GuestCashlessPaymentPresenter

    private lateinit var recycler: RecyclerView

    private var controller: CashlessPaymentController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The list is stored from the binding before root is returned, because onViewCreated reads
        // the lateinit recycler and would throw if it were still unset.
        return CheckoutListBinding.inflate(inflater, container).run {
            this@GuestCashlessPaymentFragment.recycler = list
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()

        // With no context the controller stays null, so updatePayments does nothing and the list
        // never gets an adapter.
        context?.also {
            controller = CashlessPaymentController()

            recycler.setupDefaults()
            recycler.adapter = controller?.adapter
        }
    }

    override fun initViews() {
        checkoutHost?.setButtons("", getString(R.string.button_offer_accept))
    }

    override fun onNext() {
        // Stores the cashless choice and sends only the payment part to the flow state
        with(presenter.checkoutStateHolder) {
            val paymentState = CheckoutFlowStatePayment("cashless", null)
            // copy keeps every other field of the current state and replaces only payment, while
            // the model built next leaves its other parameters at their defaults.
            val newState = state.copy(payment = paymentState)
            val newModel = CheckoutFlowStateModel(payment = newState.payment)
            presenter.doUpdateState(newState, newModel)
        }
    }

    override fun updatePayments() {
        controller?.updatePayments()
    }

    override fun onRetry() {
        activity?.hideKeyboard()
        activity?.finish()
    }
}
