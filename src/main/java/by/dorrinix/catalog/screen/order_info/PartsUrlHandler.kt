/*
 * Handles the by-parts URL request. Empty turns the loading indicator on. Success turns it off,
 * stores the url on the presenter and opens it with the order key. Error either shows a conflict
 * message and reloads the order, or goes to the presenter's errorHandler.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.core.backend.entity.cart.parts.ByPartsUrl
import by.dorrinix.catalog.screen.cart_order_details.cancel.ConflictException
import by.dorrinix.core.network.NetworkResult

class PartsUrlHandler(
    private val presenter: OrderInfoPresenter
) : Function1<NetworkResult<ByPartsUrl>, Unit> {

    override fun invoke(result: NetworkResult<ByPartsUrl>) {
        when (result) {
            is NetworkResult.Empty -> {
                presenter.viewState.setLoadingIndicator(true)
            }

            is NetworkResult.Success -> {
                presenter.viewState.setLoadingIndicator(false)
                val byPartsUrl = result.value.url
                presenter.byPartsUrl = byPartsUrl
                presenter.viewState.openUrl(byPartsUrl, presenter.orderKey)
            }

            is NetworkResult.Error -> {
                val error = result.error
                // A true result leads to a cast to ConflictException, so isByPartsUnavailable may
                // return true only for ConflictException instances, or the cast throws.
                val isUiHandled = presenter.isByPartsUnavailable(error)
                if (isUiHandled) {
                    presenter.viewState.setLoadingIndicator(false)
                    val message = (error as ConflictException).conflictMessage
                    presenter.viewState.showConflictMessage(message)
                    presenter.reloadOrder()
                } else {
                    presenter.errorHandler.invoke(error, false)
                }
            }
        }
    }
}
