/*
 * Presenter for the guest payment step, built on the base payment presenter and the shared
 * checkout state holder. On first attach it subscribes a lock consumer to the event bus and loads
 * offers. On each attach it may report the selected payment method with the OPEN step. Loaded
 * payment groups are passed to the view for filtering, and a default payment type is derived when
 * none is selected.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment

import analytics.EcommerceTracker
import by.dorrinix.catalog.core.backend.entity.payment.PaymentGroup
import by.dorrinix.catalog.core.interactor.OffersLoader
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutPaymentPresenter
import eventbus.EventBus
import moxy.InjectViewState
import moxy.MvpView
import app.rx.SchedulerProvider
import checkout.CheckoutStateHolder

@InjectViewState
class GuestCheckoutPaymentPresenter(
    val checkoutFlowStateStorage: CheckoutStateHolder,
    offersLoader: OffersLoader,
    schedulers: SchedulerProvider,
) : BaseCheckoutPaymentPresenter<GuestCheckoutPaymentView>(checkoutFlowStateStorage, offersLoader, schedulers) {

    /**
     * Cleared at the end of every attachView, including the early return, so only the first attach
     * sees true.
     */
    var initialAttach: Boolean = true

    override fun attachView(view: GuestCheckoutPaymentView) {
        super.attachView(view)

        // Nothing to report on the first attach or without a chosen type unless the state already has a payment
        if (initialAttach || selectedPaymentId == 0) {
            if (checkoutFlowStateStorage.state.payment?.type == null) {
                initialAttach = false
                return
            }
        }

        // Reached on later attaches with a nonzero selectedPaymentId, or on any attach where the
        // stored state already has a payment type, which is passed as the last argument.
        selectPaymentMethod(
            selectedPaymentId,
            EcommerceTracker.PaymentStep.OPEN,
            checkoutFlowStateStorage.state
                .payment
                ?.type
        )

        initialAttach = false
    }

    override fun getPaymentType(): String? {
        return if (selectedPayment?.type == null) {
            // Without a selected payment, an offline method that is available or has constraints
            // leads to "terminal" if the offline terminal method is available, else "cash". No
            // such method, or no groups at all, gives "cashless". Example: an unavailable terminal
            // with available cash gives "cash".
            val noOnlinePayment = checkoutFlowStateStorage.state
                .paymentGroups
                ?.let { groups ->
                    val offlineGroup = groups.find { group ->
                        group.name == PaymentGroup.Keys.OFFLINE
                    }

                    offlineGroup
                        ?.methods
                        ?.find { method ->
                            method.available == true || !method.constraints.isNullOrEmpty()
                        }
                }

            if (noOnlinePayment != null) {
                val terminalPayment = checkoutFlowStateStorage.state
                    .paymentGroups
                    ?.let {
                        it.find { group ->
                            group.name == PaymentGroup.Keys.OFFLINE
                        }
                    }
                    ?.methods
                    ?.find { method ->
                        method.type == "terminal"
                    }

                if (terminalPayment?.available == true) {
                    "terminal"
                } else {
                    "cash"
                }
            } else {
                "cashless"
            }
        } else {
            selectedPayment?.type
        }
    }

    override fun onPaymentGroupsLoaded() {
        viewState.showFilteredPaymentTypes(paymentGroups)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Subscribed before loadPrimeOffers, so bus events during the first load are already
        // routed.
        EventBus.publisher
            .subscribe(CheckoutLockConsumer(this))
            .also { addDisposableForEvent(it, 1) }

        loadPrimeOffers()
    }
}
