/*
 * Handles the Lce result of placing an order. Progress turns the overlay spinner on, and errors
 * hide it before splitting by type. An SMS-unvalidated user is asked for a phone, a conflict
 * reloads the checkout flow state, and anything else goes to the presenter's error handler.
 * Success logs the purchase, saves the selected address, posts cart events and tells the view the
 * order was created.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import analytics.EcommerceTracker
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.screen.cart_order_details.cancel.ConflictException
import by.dorrinix.core.network.Lce
import cart2.CartOrderEntity
import app.checkout.state.CheckoutFlowStateModelEntity
import eventbus.EventBus
import cart.CartAnalyticsEvent
import cart.ChangePositionEvent

class CheckoutDiffValidationHandler(
        private val presenter: CheckoutDiffPresenter,
        private val validationRequired: Boolean
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val nr = o as Lce<CartOrderEntity>
        if (nr is Lce.Error<*>) {
            presenter.viewState.setOverlapProgressVisible(false)

            val it = nr.error

            if (it is UserNotSmsValidated) {
                val phone = presenter.accountModel.user()
                presenter.viewState.showPhone(phone?.phone)
            } else if (it is ConflictException) {
                // Reload the checkout state after a conflict
                val checkoutFlowState = presenter.flowStateHolder.state

                // The same map, onErrorReturn and startWith chain is used, so the handler first
                // receives a Progress emission and then a Data or Error result.
                val lce = presenter.checkoutFlowStateInteractor.execute()
                        .subscribeOn(presenter.schedulers.io())
                        .observeOn(presenter.schedulers.ui())
                        .map(CheckoutFlowStateWrapper)
                        .onErrorReturn(CheckoutFlowStateErrorMapper)
                        .startWith(Lce.Progress(CheckoutFlowStateModelEntity::class.java))
                val disposable = lce.subscribe(CheckoutDiffStateHandler(presenter, checkoutFlowState))
                // Both subscriptions in this handler are handed to the presenter under the same
                // event id 1.
                presenter.addDisposableForEvent(disposable, 1)
            } else {
                presenter.handleError(it)
            }
        } else if (nr is Lce.Data<CartOrderEntity>) {
            // A missing tracker instance throws here, before the overlay is hidden or any later
            // success step runs.
            val tracker = EcommerceTracker.instance
                ?: throw RuntimeException("Firebase Analytics not set up")
            tracker.logPurchase("order_confirm_info", presenter.checkoutFlowState, nr.data)
            presenter.viewState.setOverlapProgressVisible(false)

            val data = presenter.flowStateHolder.state

            // Sends the selected address id with the last flag set to true; its mapped emissions
            // are not observed here.
            val disposable = presenter.checkoutAddressInteractor.execute(UserAddress(data.selectedAddressId, null, null, true))
                .subscribeOn(presenter.schedulers.io())
                .observeOn(presenter.schedulers.ui())
                .map(BooleanMapper)
                .onErrorReturn(BooleanErrorMapper)
                .startWith(Lce.Progress(Boolean::class.javaObjectType))
                .subscribe()
            presenter.addDisposableForEvent(disposable, 1)
            EventBus.post(CartAnalyticsEvent())

            // Reads totals from the presenter's field, not the holder; null totals or positions
            // post no position events.
            val orderPositions = presenter.checkoutFlowState.totals?.positions
            if (orderPositions != null) {
                val iterator = orderPositions.iterator()

                while (iterator.hasNext()) {
                    val orderPosition = iterator.next()
                    // Positions without an id are skipped; each other id gets a
                    // ChangePositionEvent with false and null.
                    val positionId = orderPosition.positionId ?: continue
                    EventBus.post(ChangePositionEvent(positionId, false, null))
                }
            }

            val nexusRowEntity = nr.data
            // Payment by parts is true only when paymentType equals exactly by_parts; a null type
            // gives false.
            presenter.viewState.showOrderCreated(nexusRowEntity.key, validationRequired, "by_parts" == nexusRowEntity.paymentType)
        } else if (nr is Lce.Progress<CartOrderEntity>) {
            presenter.viewState.setOverlapProgressVisible(true)
        }
    }
}
