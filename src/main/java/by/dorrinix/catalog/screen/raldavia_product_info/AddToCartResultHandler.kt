/*
 * Routes each add-to-cart result for a signed-in account to the presenter's view: progress shows
 * the spinner, an error hides it, logs it and shows a dialog, and success goes to onCartUpdated.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import by.dorrinix.core.network.NetworkResult

class AddToCartResultHandler(private val presenter: RaldaviaProductInfoPresenter): (NetworkResult<*>) -> Unit {
    override fun invoke(result: NetworkResult<*>) {
        when(result) {
            is NetworkResult.Progress<*> -> presenter.viewState.showProgress()
            is NetworkResult.Error<*> -> {
                presenter.viewState.hideProgress()
                timber.log.Timber.e(result.error)
                presenter.viewState.showErrorDialog(result.error)
            }
            is NetworkResult.Success<*> -> {
                presenter.onCartUpdated()
            }
        }
    }
}
