/*
 * Consumes an Lce of credit card entity and pushes the resulting order, or its absence, to the
 * presenter's view.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.core.network.Lce
import u7.CreditCardEntity

class CheckoutDiffOrderHandler(private val presenter: CheckoutDiffPresenter) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val nr = o as Lce<CreditCardEntity>
        if (nr is Lce.Error<*>) {
            val exception = nr.error
            // A NotFoundException is shown as an empty order (null); other errors and progress
            // emissions are ignored.
            if (exception is NotFoundException) {
                presenter.viewState.showOrder(null)
            }
        } else if (nr is Lce.Data<CreditCardEntity>) {
            presenter.viewState.showOrder(nr.data)
        }
    }
}
