/*
 * Applies a result for the guest checkout state on the courier screen. On an error it calls
 * setControlsState(false, true). It then asks the view to retry if the error is a
 * NotFoundException, and shows a form error otherwise. On success it stores the returned state in
 * the presenter and calls setControlsState(false, true) and hideProgress on the view. Other result
 * types are ignored.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.core.network.NetworkResult
import app.checkout.state.CheckoutGuestFlowStateEntity
import kotlin.jvm.internal.Ref

class OrderStateUpdateHandler(
    private val presenter: GuestCourierDeliveryPresenter,
    private val state: Ref.ObjectRef<CheckoutGuestFlowStateEntity>
) : (Any) -> Any {

    override fun invoke(networkResult: Any) = when (networkResult) {
        is NetworkResult.Error<*> -> {
            presenter.viewState.setControlsState(false, true)
            val error = networkResult.error
            if (error is NotFoundException) {
                presenter.viewState.onRetry()
            } else {
                GuestCourierDeliveryPresenter.showFormError(presenter, error)
            }
        }
        is NetworkResult.Success<*> -> {
            // Throws ClassCastException if a success carries any other type.
            val checkoutState = networkResult.value as CheckoutGuestFlowStateEntity
            // Positions, point, shop, selected address, pickup contacts and comment come from the
            // shared Ref rather than the returned state. The Ref is read when the result arrives,
            // so edits made to it after this handler was built are kept.
            presenter.checkoutState.state = (
                checkoutState.copy(
                    positions = state.element.positions,
                    point = state.element.point,
                    shopEntity = state.element.shopEntity,
                    selectedAddressId = state.element.selectedAddressId,
                    pickupPointContacts = state.element.pickupPointContacts,
                    orderComment = state.element.orderComment
                )
            )
            presenter.viewState.apply {
                setControlsState(false, true)
                hideProgress()
            }
        }
        else -> {
            // nothing to do
        }
    }
}
