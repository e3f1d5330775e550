/*
 * Reacts to a Boolean NetworkResult. A success reloads the order with refresh. A ConflictException
 * shows one of two status messages, and a ConflictModifyException shows the cancel-conflict view.
 * Any other error goes to the presenter's checkout error handling, and results that are neither
 * Error nor Success are ignored.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.screen.cart_order_details.cancel.ConflictException
import by.dorrinix.catalog.screen.cart_order_details.cancel.ConflictModifyException
import by.dorrinix.core.network.NetworkResult

class ConflictErrorHandler(
    private val presenter: OrderInfoPresenter
) : Function1<NetworkResult<Boolean>, Unit> {

    override fun invoke(result: NetworkResult<Boolean>) {
        when (result) {
            is NetworkResult.Error -> {
                when (val error = result.error) {
                    is ConflictException -> {
                        val guestOrderKey = presenter.guestOrderKey
                        // A non-null, non-empty guestOrderKey selects the guest wording. A null or
                        // empty key falls back to the regular cancel-conflict message.
                        if (!guestOrderKey.isNullOrEmpty()) {
                            presenter.viewState.showStatus(by.dorrinix.catalog.R.string.order_guest_cancel_conflict_error)
                        } else {
                            presenter.viewState.showStatus(by.dorrinix.catalog.R.string.order_cancel_conflict_error)
                        }
                    }

                    is ConflictModifyException -> {
                        presenter.viewState.showCancelConflict()
                    }

                    else -> {
                        presenter.handleCheckoutError(error)
                    }
                }
            }

            is NetworkResult.Success -> {
                presenter.reloadOrder(refresh = true)
            }

            else -> Unit
        }
    }
}
