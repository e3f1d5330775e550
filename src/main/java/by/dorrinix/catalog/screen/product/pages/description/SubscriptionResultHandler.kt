/*
 * Handles the outcome of a subscription request for the presenter's product. On error it logs and
 * shows the error, then calls setPrices with false and the flag given at construction. On success
 * it calls autoSubscribe with the inverse of the product's sale subscription flag; a missing flag
 * counts as false, which gives true.
 */
package by.dorrinix.catalog.screen.product.pages.description

import by.dorrinix.core.network.NetworkResult
import timber.log.Timber

class SubscriptionResultHandler(
    private val presenter: ProductDescriptionPresenter,
    private val isSubscribed: Boolean
) : (NetworkResult<Boolean>) -> Unit {

    override fun invoke(result: NetworkResult<Boolean>) {
        when (result) {
            is NetworkResult.Error -> {
                val error = result.error
                Timber.e(error)
                (presenter.getViewState() as ProductDescriptionView).showError(error)
                presenter.setPrices(false, isSubscribed)
            }
            is NetworkResult.Success -> {
                presenter.autoSubscribe(!(presenter.product?.sale?.subscribed ?: false))
            }
        }
    }
}
