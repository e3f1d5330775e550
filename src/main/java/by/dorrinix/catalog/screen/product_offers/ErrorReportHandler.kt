/*
 * Forwards any throwable unchanged to the presenter's handleDeliveryError, so it can serve as an
 * error callback.
 */
package by.dorrinix.catalog.screen.product_offers

class ErrorReportHandler(
    private val presenter: ProductOffersPresenter
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.handleDeliveryError(throwable)
    }
}
