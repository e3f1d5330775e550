/*
 * Same routing as ListResultHandler: Error goes to handleError, Empty2 shows progress, and Success
 * passes its data unchecked as List<CancelReason> to showReasons; anything else is dropped.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import by.dorrinix.core.network.NetworkResult

class ListResultHandler2(private val presenter: CartOrderCancelPresenter) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (p1) {
            is NetworkResult.Error<*> -> presenter.handleError(p1.error)
            is NetworkResult.Empty2<*> -> presenter.viewState.showProgress()
            is NetworkResult.Success<*> -> presenter.showReasons(p1.data as List<CancelReason>)
        }
    }
}
