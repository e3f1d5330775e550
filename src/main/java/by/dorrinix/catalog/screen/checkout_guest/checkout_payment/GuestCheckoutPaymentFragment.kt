/*
 * Shows the guest checkout payment step. The selected payment type picks which child fragment
 * fills the payment frame; with none selected, a placeholder is shown and the host buttons are
 * cleared. Tapping an option rewrites the presenter's payment list so that only that type is
 * selected. The choice goes to the presenter when the stored payment options allow it, and the
 * list is then pushed back through the view state.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment

import analytics.EcommerceTracker
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutPaymentFragment
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal.GuestCashOrTerminalPaymentFragment
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless.GuestCashlessPaymentFragment
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.credit.GuestCreditPaymentFragment
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia.GuestRaldaviaPaymentFragment
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online.GuestOnlinePaymentFragment
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import app.payment2.DeliveryAndPaymentTypeEntity
import app.payment2.PaymentType
import viewanimator.ViewAnimatorController

class GuestCheckoutPaymentFragment : BaseCheckoutPaymentFragment(), GuestCheckoutPaymentView {

    @InjectPresenter
    lateinit var presenter: GuestCheckoutPaymentPresenter

    /**
     * Read by the binder's providePresenter, so the presenter Moxy binds to the field below is the
     * Koin-injected instance.
     */
    val presenterLazy: Lazy<GuestCheckoutPaymentPresenter> = inject()

    override fun showFilteredPaymentTypes(paymentList: List<DeliveryAndPaymentTypeEntity>) {
        val trans = childFragmentManager.beginTransaction()
        // Only the first entry marked selected counts. An empty list, no selected entry, or any
        // type outside the five cases below all fall to the placeholder branch.
        val paymentType = paymentList.firstOrNull { payment ->
            payment.isSelected
        }?.let { PaymentType.of(it.type) }

        when (paymentType) {
            PaymentType.ONLINE -> trans.replace(R.id.payment_frame, GuestOnlinePaymentFragment(), null)
            PaymentType.RALDAVIA -> trans.replace(R.id.payment_frame, GuestRaldaviaPaymentFragment(), null)
            PaymentType.CREDIT -> trans.replace(R.id.payment_frame, GuestCreditPaymentFragment(), null)
            PaymentType.CASH_OR_TERMINAL -> trans.replace(R.id.payment_frame, GuestCashOrTerminalPaymentFragment(), null)
            PaymentType.CASHLESS -> trans.replace(R.id.payment_frame, GuestCashlessPaymentFragment(), null)
            else -> {
                // No fragment is queued in this branch, so the transaction stays empty and is
                // neither committed nor followed by showPaymentFrame.
                ViewAnimatorController(null, this, null, R.id.animator)
                    .showChild(R.id.payment_type_placeholder)
                checkoutHost?.setButtons("", null)
                checkoutHost?.subscribe(this)
            }
        }

        if (!trans.isEmpty) {
            trans.commit()
            showPaymentFrame()
        }
    }

    override fun onPaymentOptionSelected(payment: DeliveryAndPaymentTypeEntity) {
        // Taps are ignored while the presenter is loading.
        if (!presenter.isLoading) {
            // Copies are built first, then the same list object is cleared and refilled, so the
            // presenter keeps its list and exactly the entries whose type equals the tapped type
            // become selected. With types A and B and a tap on B, the list becomes A unselected, B
            // selected.
            presenter.paymentGroups
                .let { list ->
                    val clone = list.map { pt ->
                        pt.copy(isSelected = payment.type == pt.type)
                    }

                    list.clear()
                    list.addAll(clone)

                    val paymentState: PaymentTypes? = presenter.checkoutFlowStateStorage
                        .state
                        .paymentTypeOptions

                    // Online, raldavia and credit reach the presenter only when the stored payment
                    // types mark them true. Otherwise only the local selection changes. Every
                    // other type is always sent.
                    when (PaymentType.of(payment.type)) {
                        PaymentType.ONLINE -> {
                            if (paymentState?.online == true) {
                                presenter.selectPaymentMethod(payment.type, EcommerceTracker.PaymentStep.SELECT, null)
                            }
                        }

                        PaymentType.RALDAVIA -> {
                            if (paymentState?.raldavia == true) {
                                presenter.selectPaymentMethod(payment.type, EcommerceTracker.PaymentStep.SELECT, null)
                            }
                        }

                        PaymentType.CREDIT -> {
                            if (paymentState?.credit == true) {
                                presenter.selectPaymentMethod(payment.type, EcommerceTracker.PaymentStep.SELECT, null)
                            }
                        }

                        else -> presenter.selectPaymentMethod(payment.type, EcommerceTracker.PaymentStep.SELECT, null)
                    }

                    // Both calls go through the view state, so this fragment's
                    // showFilteredPaymentTypes runs again with the updated list and swaps in the
                    // child fragment for the new selection.
                    presenter.viewState.showPaymentTypes(list)
                    presenter.viewState.showFilteredPaymentTypes(list)
                }
        }
    }
}
