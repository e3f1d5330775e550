/*
 * Consumes the reloaded checkout state after a conflict, keeping the selections from the snapshot
 * it was built with. On success it merges the reloaded state with that snapshot and stores the
 * result in both the presenter and its storage. It then either shows the first general error or
 * reloads the initial data. An error hides progress after being handed off, and Empty shows
 * progress.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff

import by.dorrinix.core.network.NetworkResult
import app.checkout.state.CheckoutGuestFlowStateEntity

class CheckoutDiffStateHandler(
    private val presenter: GuestCheckoutDiffPresenter,
    private val state: CheckoutGuestFlowStateEntity,
) : Function1<NetworkResult<CheckoutGuestFlowStateEntity>, Unit> {

    override fun invoke(result: NetworkResult<CheckoutGuestFlowStateEntity>) {
        when (result) {
            is NetworkResult.Success -> {
                presenter.viewState.setOverlapProgressVisible(false)
                // The reloaded state keeps the locally chosen shop, point, address and contacts
                val entity = result.value.copy(
                    shopEntity = state.shopEntity,
                    point = state.point,
                    address = state.address,
                    selectedAddressId = state.selectedAddressId,
                    pickupPointContacts = state.pickupPointContacts
                )
                presenter.checkoutFlowState = entity
                presenter.checkoutFlowStateStorage.selectedItem = entity
                // When generalErrors is null or empty, loadInitialData runs instead of a message.
                // Otherwise only the first entry is shown: with errors "a" and "b", only "a"
                // appears and nothing is reloaded.
                entity.generalErrors
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        presenter.viewState.showMessage(message = it[0])
                    } ?: presenter.loadInitialData()
            }

            is NetworkResult.Error -> {
                presenter.handleError(result.error)
                presenter.viewState.setOverlapProgressVisible(false)
            }

            is NetworkResult.Empty -> {
                presenter.viewState.setOverlapProgressVisible(true)
            }
        }
    }
}
