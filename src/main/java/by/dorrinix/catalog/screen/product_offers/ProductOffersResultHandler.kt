/*
 * Handles the outcome of loading offers for one product key and delivery town. Empty only hides
 * loading, and Error goes to presenter.handleDeliveryError. Success either finishes loading at
 * once or, when an account is available, first loads tellenix data through presenter.loadTallaZa.
 */
package by.dorrinix.catalog.screen.product_offers

import by.dorrinix.core.network.NetworkResult
import catalog.product.offer.ProductOffersContainerEntity
import app.delivery.town.DeliveryTownEntity

class ProductOffersResultHandler(private val presenter: ProductOffersPresenter, private val productKey: String, private val deliveryTownEntity: DeliveryTownEntity) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any {
        val result = data as NetworkResult<*>
        when (result) {
            is NetworkResult.Empty -> presenter.viewState.hideLoading()

            is NetworkResult.Error -> presenter.handleDeliveryError(result.error)

            is NetworkResult.Success<*> -> {
                // The cast is unchecked in effect, so a Success whose data is not a container
                // throws here rather than upstream.
                val offers = result.data as ProductOffersContainerEntity
                // Without an account the offers finish loading at once; otherwise both tellenix
                // handlers receive the same key, offers and town.
                if (!presenter.accountModel.isAccountAvailable()) {
                    presenter.onOffersLoaded(productKey, offers, deliveryTownEntity, true)
                } else {
                    presenter.loadTallaZa(
                            errorHandler = OffersLoadErrorHandler(presenter, productKey, offers, deliveryTownEntity),
                            successHandler = TellenixLoadHandler(presenter, productKey, offers, deliveryTownEntity))
                }
            }
        }
        return Unit
    }
}
