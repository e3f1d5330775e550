/*
 * Routes a NetworkResult to the presenter: errors go to handleError, Empty2 to showProgress, and
 * Success to showReasons with an unchecked List<CancelReason> cast; other values are ignored.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import by.dorrinix.core.network.NetworkResult

class ListResultHandler(private val presenter: CartOrderCancelPresenter) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (p1) {
            is NetworkResult.Error<*> -> presenter.handleError(p1.error)
            is NetworkResult.Empty2<*> -> presenter.viewState.showProgress()
            is NetworkResult.Success<*> -> presenter.showReasons(p1.data as List<CancelReason>)
        }
    }
}
