/*
 * Handles the Lce result of a checkout-flow patch. Errors are reported and the positions redrawn.
 * Data rebuilds the state as a CheckoutFlowStateModel and sends it through
 * checkoutFlowStateInteractor.update, whose results go to a CartModelSyncHandler built from the
 * same arguments.
 */
package by.dorrinix.catalog.screen.cart

import app.checkout.state.CheckoutFlowStateModelEntity
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce

class PatchCheckoutFlowHandler(private  val shopId: Long,
                                               private  val checkoutModel: CheckoutFlowStateModelEntity,
                                               private  val presenter: CartPositionsPresenter,
                                               private  val productId: Long?,
                                               private val isPrimeAddedToCart: Boolean) : (Lce<*>) -> Unit {

    override fun invoke(result: Lce<*>) {
        when (result) {
            is Lce.Error -> {
                presenter.handleError(result.error)
                presenter.showPositionsState(shopId, false, isPrimeAddedToCart)
            }
            is Lce.Data -> {
                // A null positions object or inner list gives an empty list. Each entry keeps its
                // item, product and position ids and its quantity, plus the outer shopId, with
                // null in the other slots.
                val positions = mutableListOf<CartPosition>()
                checkoutModel.positions?.positions?.forEach {
                    positions.add(CartPosition(it.itemId, null, checkoutModel.positions?.shopId, null, it.productId, null, it.positionId, null, it.quantity))
                }
                val syncedModel = CheckoutFlowStateModel(null, checkoutModel.deliveryType, positions)
                // The update runs on io and is observed on ui. Progress is emitted first, and
                // CartModelErrorMapper turns errors into values instead of ending the stream.
                val observable = presenter.checkoutFlowStateInteractor.update(syncedModel)
                        .subscribeOn(presenter.schedulers.io())
                        .observeOn(presenter.schedulers.ui())
                        .map(CartModelResultWrapper)
                        .onErrorReturn(CartModelErrorMapper)
                        .startWith(Lce.Progress(CheckoutFlowStateModelEntity::class.java))
                val disposable = observable.subscribe(
                        CartModelSyncHandler(shopId, checkoutModel, presenter, productId, isPrimeAddedToCart))
                presenter.addDisposableForEvent(disposable, Lifecycle.DESTROY)
            }
            else -> {}
        }
    }
}
