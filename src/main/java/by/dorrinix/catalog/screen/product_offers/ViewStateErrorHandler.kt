/*
 * Error callback that hides the banner on a NotFoundException and passes any other failure to the
 * presenter's showErrorMessage.
 */
package by.dorrinix.catalog.screen.product_offers

import by.dorrinix.authentication.core.exception.NotFoundException

class ViewStateErrorHandler(
    private val presenter: ProductOffersPresenter
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (throwable is NotFoundException) {
            presenter.viewState.hideTellenixBanner()
        } else {
            presenter.showErrorMessage(throwable)
        }
    }
}
