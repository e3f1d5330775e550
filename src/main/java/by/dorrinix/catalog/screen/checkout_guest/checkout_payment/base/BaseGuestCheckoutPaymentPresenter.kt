/*
 * Sends a guest checkout state update to the backend and turns the result into progress, data or
 * error calls on a CheckoutRetryView. doUpdateState first logs payment info to analytics. It then
 * sends the update with the detached cart and state ids from CartStorage, working on the io
 * scheduler and delivering on the ui scheduler. On success it merges response prices into the
 * caller's positions and stores the result in checkoutStateHolder.selectedItem. The subscription
 * is kept until the DESTROY lifecycle event.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base

import analytics.EcommerceTracker
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout.base.BaseCheckoutPresenter
import by.dorrinix.catalog.screen.checkout.base.CheckoutRetryView
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import app.cart.position.CartPositionEntity
import checkout.CheckoutStateHolder
import app.checkout.state.CheckoutGuestFlowStateEntity
import app.rx.SchedulerProvider

open class BaseGuestCheckoutPaymentPresenter<View : CheckoutRetryView>(
    private val checkoutStateHolder: CheckoutStateHolder,
    val checkoutFlowStateInteractor: GuestCheckoutInteractor,
    private val cartStorage: CartStorage,
    private val schedulers: SchedulerProvider,
    screenType: Int
) :
    BaseCheckoutPresenter<View>(checkoutStateHolder, screenType) {

    internal fun doUpdateState(state: CheckoutGuestFlowStateEntity, model: CheckoutFlowStateModel) {
        // Analytics runs only when the holder has positions. If EcommerceTracker.instance is null,
        // the elvis throws before any request is made.
        checkoutStateHolder.state.positions?.let { positions ->
            EcommerceTracker.instance?.logAddPaymentInfo(
                positions,
                state.paymentGroups,
                state.payment?.type,
                EcommerceTracker.PaymentStep.ADD
            ) ?: throw RuntimeException("Firebase Analytics not set up")
        }
        // map comes before onErrorReturn, so failures arrive as Lce.Error and the stream ends
        // normally. startWith follows observeOn, so Progress is emitted first, on the subscribing
        // thread.
        checkoutFlowStateInteractor.updateCheckoutState(
            cartStorage.getDetachedCartId(),
            cartStorage.getDetachedStateId(),
            model
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<Lce<CheckoutGuestFlowStateEntity>> { Lce.Data(CheckoutGuestFlowStateEntity::class.java, it) }
            .onErrorReturn { Lce.Error(CheckoutGuestFlowStateEntity::class.java, it) }
            .startWith(Lce.Progress(CheckoutGuestFlowStateEntity::class.java))
            .subscribe {
                when (it) {
                    is Lce.Error -> {
                        val error = it.error
                        // NotFoundException calls onRetry, which in the guest payment fragment
                        // closes the activity. The controls are left as Progress set them.
                        if (error is NotFoundException) {
                            viewState.onRetry()
                        } else {
                            // Reverses the flags that the Progress branch set.
                            viewState.setControlsState(false, true)
                            when (error) {
                                is ValidationException -> {
                                    // Only the first error pair's message is shown. A null or
                                    // empty list shows nothing.
                                    error.httpErrorsMessages?.errorsPairList?.let { listErrors ->
                                        if (listErrors.isNotEmpty()) {
                                            viewState.showError(messageRes = null, message = listErrors[0].second)
                                        }
                                    }
                                }

                                is InternetException -> {
                                    viewState.showError(R.string.message_error_no_internet_available)
                                }

                                else -> {
                                    // Shows the exception's own message, which may be null.
                                    viewState.showError(
                                        message = error.message
                                    )
                                }
                            }
                        }
                    }

                    is Lce.Data -> {
                        val entityList = ArrayList<CartPositionEntity>()
                        //save cost at itemShops
                        val listShopsFromResponse = it.data.positions?.positions
                        // Prices are matched by index, so the response must list positions in the
                        // same order as state. For example, local [A, B] and response totals [10,
                        // 20] give A a total of 10 and B a total of 20, with both progress flags
                        // cleared. A null response list sets the prices to null.
                        state.positions?.positions
                            ?.forEachIndexed { index, item ->
                                entityList.add(item.copy(
                                    totalPrice = listShopsFromResponse?.get(index)?.totalPrice,
                                    position = item.position?.copy(price = listShopsFromResponse?.get(index)?.position?.price),
                                    isChangeQuantityProgress = false,
                                    isDeleteProductProgress = false))
                            }

                        // The response supplies the base, but positions, point, shop, address id,
                        // contacts and comment come from the caller's state.
                        val updatedRespState: CheckoutGuestFlowStateEntity =
                            it.data.copy(
                                positions = state.positions?.copy(positions = entityList),
                                point = state.point,
                                shopEntity = state.shopEntity,
                                selectedAddressId = state.selectedAddressId,
                                pickupPointContacts = state.pickupPointContacts,
                                orderComment = state.orderComment
                            )
                        // The holder is updated before the view is told the request finished.
                        checkoutStateHolder.selectedItem = updatedRespState

                        viewState.setControlsState(false, true)

                        viewState.hideProgress()
                    }

                    is Lce.Progress -> {
                        viewState.setControlsState(true, false)
                    }

                    else -> Unit
                }
            }
            .storeForEvent(Lifecycle.DESTROY)
    }
}
