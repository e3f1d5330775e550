/*
 * Sends a payment change to the server and merges the reply into the shared checkout state.
 * doUpdateState first logs analytics, then runs the interactor request on the io scheduler and
 * handles results on the ui scheduler. Each outcome is wrapped in a NetworkResult, and a Progress
 * value is placed ahead of it. Controls are disabled while loading, restored after a result, and
 * errors are turned into view messages. On success the payment card cache is emptied and marked as
 * not loaded. The subscription is disposed at Lifecycle.DESTROY.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.base

import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import analytics.EcommerceTracker
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.screen.checkout.base.BaseCheckoutPresenter
import by.dorrinix.catalog.screen.checkout.base.CheckoutView
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.core.network.NetworkResult
import app.checkout.state.CheckoutFlowStateModelEntity
import cart.CartAnalyticsEvent
import eventbus.EventBus
import logging.Logger
import paymentcache.PaymentCache
import app.cart.position.CartPositionEntity
import checkout.state.CheckoutFlowStateHolder
import app.rx.SchedulerProvider

/**
 * Generic over the view type, so each payment step presenter can reuse doUpdateState with its own
 * CheckoutView subtype.
 */
open class BaseCheckoutPaymentPresenter<View : CheckoutView>(
    private val checkoutStore: CheckoutFlowStateHolder,
    private val checkoutFlowStateInteractor: CheckoutStateInteractor,
    internal val schedulers: SchedulerProvider,
    private val paymentCache: PaymentCache,
    screenType: Int,
) : BaseCheckoutPresenter<View>(checkoutStore, screenType) {

    /**
     * The state argument feeds the analytics call and the merge, while updateModel is the only
     * data sent to the server.
     */
    fun doUpdateState(state: CheckoutFlowStateModelEntity, updateModel: CheckoutFlowStateModel) {
        // Positions come from the stored state, not from the passed state, so nothing is logged
        // when the store has none.
        checkoutStore.state.positions?.let {
            // The throw happens before the request is built, so a missing tracker stops the whole
            // update.
            val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
            tracker.logAddPaymentInfo(
                cartPositionEntity = it,
                paymentGroups = state.paymentGroups,
                paymentType = state.payment?.type,
                step = EcommerceTracker.PaymentStep.ADD,
            )
        }

        // onErrorReturn turns upstream failures into NetworkResult.Error, so the second subscribe
        // lambda is reached only by exceptions thrown while handling a result.
        checkoutFlowStateInteractor.updateCheckoutState(updateModel)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<CheckoutFlowStateModelEntity>> { newState ->
                NetworkResult.Success(CheckoutFlowStateModelEntity::class.java, newState)
            }
            .onErrorReturn { source: Throwable ->
                NetworkResult.Error(source, CheckoutFlowStateModelEntity::class.java)
            }
            .startWith(NetworkResult.Progress(CheckoutFlowStateModelEntity::class.java))
            .subscribe({ response ->
                when (response) {
                    is NetworkResult.Success -> {
                        // The merge walks the local list by index. With 3 local positions and 2 in
                        // the reply, the third keeps its item but gets a null totalPrice and
                        // price. Positions that exist only in the reply are dropped.
                        val mergedPositions = mutableListOf<CartPositionEntity>()
                        val newState = response.value
                        val updatedPositions = newState.positions?.positions

                        // keep the local positions, taking only the prices from the server response
                        state.positions?.positions?.forEachIndexed { idx, position ->
                            mergedPositions.add(
                                position.copy(
                                    totalPrice = updatedPositions?.getOrNull(idx)?.totalPrice,
                                    position = position.position?.copy(
                                        price = updatedPositions?.getOrNull(idx)?.position?.price
                                    ),
                                )
                            )
                        }
                        // If the passed state has no positions, updatedCart is null, and the
                        // stored positions become null even when the reply has some.
                        val updatedCart = state.positions?.copy(
                            positions = mergedPositions
                        )

                        // The server state is the base. The local point, tellenix balance, comment,
                        // shop, pickup contacts and selected address overwrite the server's
                        // values.
                        checkoutStore.update(
                            state = newState.copy(
                                positions = updatedCart,
                                point = state.point,
                                tellenixBalance = state.tellenixBalance,
                                orderComment = state.orderComment,
                                shopEntity = state.shopEntity,
                                pickupPointContacts = state.pickupPointContacts,
                                selectedAddressId = state.selectedAddressId
                            )
                        )
                        // Here the arguments are (false, true), the reverse of the (true, false)
                        // used while loading.
                        viewState.setControlsState(false, true)
                        viewState.hideProgress()
                        // Emptied after every successful update, so no card list loaded before
                        // this change stays in the cache.
                        paymentCache.cards.clear()
                        paymentCache.loaded = false
                    }
                    is NetworkResult.Error -> {
                        // Controls are restored before the error message is chosen.
                        viewState.setControlsState(false, true)
                        val exception = response.error
                        when (exception) {
                            is ValidationException -> {
                                // These three keys show the cart-blocked message and post a
                                // CartAnalyticsEvent. Any other key shows the message of the first
                                // error pair, and nothing is shown when that list is null or
                                // empty.
                                when (exception.httpErrors()?.key) {
                                    "positions_insufficient_quantity",
                                    "purchase_details_changed",
                                    "unavailable_address_for_delivery",
                                    -> {
                                        EventBus.post(CartAnalyticsEvent())
                                        viewState.showCartBlockedMessage()
                                    }
                                    else -> exception.httpErrors()?.errorsPairList?.takeIf { it.isNotEmpty() }?.let {
                                        viewState.showError(messageRes = null, message = it.first().second)
                                    }
                                }
                            }
                            is InternetException -> viewState.showError(messageRes = R.string.message_error_no_internet_available)
                            else -> viewState.showError(message = exception.message)
                        }
                    }
                    is NetworkResult.Progress -> {
                        // startWith makes this the first value, emitted once before the request
                        // result.
                        viewState.setControlsState(true, false)
                    }
                }
            }, { error ->
                Logger.errorLogger.e(error)
                // Failures here are logged and the controls restored, but no message is shown.
                viewState.setControlsState(false, true)
            })
            .disposeOn(Lifecycle.DESTROY)
    }
}
