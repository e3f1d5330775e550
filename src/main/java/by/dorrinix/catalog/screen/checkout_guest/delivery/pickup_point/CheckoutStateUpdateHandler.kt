/*
 * Reacts to the result of loading the guest checkout state. Errors go back to the presenter:
 * NotFoundException opens the not-found view, and everything else goes to showError. A loaded
 * state is merged with the locally held state and then saved through the presenter. Empty and null
 * results match no branch and are ignored.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.core.network.NetworkResult
import app.checkout.state.CheckoutGuestFlowStateEntity
import kotlin.jvm.internal.Ref

/**
 * state is a shared mutable reference, and its element is read only when invoke runs, so any later
 * replacement of that element is what gets merged.
 */
class CheckoutStateUpdateHandler(
    private val presenter: GuestPickupPointDeliveryPresenter,
    private val state: Ref.ObjectRef<CheckoutGuestFlowStateEntity>
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val result = p1 as NetworkResult<*>?
        when {
            result is NetworkResult.Error -> with(result.error) {
                if (this is NotFoundException) presenter.viewState.showNotFound()
                else presenter.showError(this)
            }
            // The order details come from the local state and the rest comes from the server. For
            // example, if the user typed a comment and the loaded state has none, the merged copy
            // keeps the typed comment. saveOrder gets both the merged copy and the raw loaded
            // state.
            result is NetworkResult.Success -> {
                // A Success carrying null ends handling silently, with nothing saved or shown.
                val data = result.value as CheckoutGuestFlowStateEntity? ?: return
                // Loaded state keeps the locally chosen order details
                state.element.let { local ->
                    data.copy(
                        positions = local.positions,
                        point = local.point,
                        shopEntity = local.shopEntity,
                        selectedAddressId = local.selectedAddressId,
                        pickupPointContacts = local.pickupPointContacts,
                        orderComment = local.orderComment
                    )
                }.let { presenter.saveOrder(it, data) }
            }
        }
    }
}
