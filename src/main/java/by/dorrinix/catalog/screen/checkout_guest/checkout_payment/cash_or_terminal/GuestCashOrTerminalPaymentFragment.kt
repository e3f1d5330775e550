/*
 * Shows the guest cash-or-terminal payment options and saves the chosen one into the checkout
 * flow. The Moxy presenter reads the offline methods and calls showPaymentTypes, which passes them
 * to the controller's adapter. A tap comes back through onPaymentTypeSelected, which stores the
 * type on the presenter, redraws the list and logs analytics. onNext copies the flow state with
 * that type and hands it to the presenter.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.EcommerceTracker
import app.ui.binding.CheckoutListBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.payment.PaymentMethod
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.controller.CashOrTerminalPaymentController
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import ui.util.hideKeyboard
import extensions.setupDefaults
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject

class GuestCashOrTerminalPaymentFragment : CheckoutBaseFragment(), GuestCashOrTerminalPaymentView, CashOrTerminalPaymentController.Listener {

    @InjectPresenter
    lateinit var presenter: GuestCashOrTerminalPaymentPresenter

    /**
     * The presenter binder gives Moxy this Koin instance instead of building a presenter itself.
     */
    val presenterLazy: Lazy<GuestCashOrTerminalPaymentPresenter> = inject()

    private lateinit var recycler: RecyclerView

    /**
     * Null until onViewCreated, and also while the context is null there; showPaymentTypes has no
     * effect in either case.
     */
    private var controller: CashOrTerminalPaymentController? = null

    override fun initViews() {
        // The first button label is left empty and the second shows the accept-offer text.
        checkoutHost?.setButtons("", getString(R.string.button_offer_accept))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding: CheckoutListBinding = CheckoutListBinding.inflate(inflater,
                container)
        recycler = binding.list
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        context?.let {
            controller = CashOrTerminalPaymentController()
            controller?.listener = this
            recycler.setupDefaults()
            recycler.adapter = controller?.adapter
        }
    }

    override fun onRetry() {
        activity?.hideKeyboard()
        activity?.finish()
    }

    override fun onPaymentTypeSelected(name: String?) {
        presenter.apply {
            // A null name changes nothing, so the old selection stays.
            if (name != null) {
                // The type is stored on the presenter before the redraw, so both the list and a
                // later onNext read the new choice.
                selectedPaymentType = name
                viewState.showPaymentTypes(selectedPaymentType, paymentMethods)
                flowState.state.let {
                    val positions = it.positions
                    if (positions != null) {
                        // Throws only when there are cart positions to log and the tracker is
                        // null.
                        val tracker = EcommerceTracker.instance
                                ?: throw RuntimeException("Firebase Analytics not set up")
                        tracker.logAddPaymentInfo(positions, it.paymentGroups, name, EcommerceTracker.PaymentStep.SELECT)
                    }
                }
            }
        }
    }

    override fun showPaymentTypes(selectedPaymentType: String?, paymentTypeOptions: List<PaymentMethod>) {
        controller?.setPayments(paymentTypeOptions, selectedPaymentType)
    }

    override fun onNext() {
        // Does nothing when the fragment is not added.
        if (isAdded) {
            val presenter = presenter
            // The new payment holds only the selected type, with its second field null. For
            // example, choosing "cash" gives CheckoutFlowStatePayment("cash", null).
            val updated = presenter.flowState.state.copy(payment = CheckoutFlowStatePayment(presenter.selectedPaymentType, null))
            presenter.doUpdateState(updated, CheckoutFlowStateModel(payment = updated.payment))
        }
    }

}
