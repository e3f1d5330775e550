/*
 * Turns a card-load failure into a view state: a missing card shows the no-card screen, and any
 * other error is logged and then shown.
 */
package by.dorrinix.catalog.screen.tellenix.product_info

import by.dorrinix.authentication.core.exception.NotFoundException
import timber.log.Timber

class TelleNixErrorViewHandler(private val presenter: TellenixProductInfoPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is NotFoundException) {
            presenter.viewState.showNoCard()
        } else {
            Timber.e(error)
            presenter.viewState.showError(error)
        }
    }
}
