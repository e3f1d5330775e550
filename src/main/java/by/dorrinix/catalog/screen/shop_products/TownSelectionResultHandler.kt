/*
 * Reacts to the result of saving a chosen delivery town. An empty result ends initial loading, and
 * an error is logged and shown as the screen's state error. A success stores the town as the
 * default, puts it in the presenter's filter and announces it.
 */
package by.dorrinix.catalog.screen.shop_products

import by.dorrinix.catalog.screen.order_checkout.address.NewDeliveryTownEvent
import by.dorrinix.core.network.NetworkResult
import eventbus.EventDispatcher
import logging.Logger
import app.delivery.town.DeliveryTownEntity
import app.delivery.town.TownEntity

internal class TownSelectionResultHandler(
    private val presenter: BaseShopProductsPresenter<ShopProductsView>,
    private val townEntity: TownEntity,
    private val mapTown: DeliveryTownEntity
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // Any input other than a NetworkResult fails this cast.
        data as NetworkResult<*>
        when (data) {
            is NetworkResult.Empty -> presenter.setInitialLoading(false)
            is NetworkResult.Error -> {
                Logger.e(data.error)
                presenter.viewState.showStateError(data.error)
            }

            is NetworkResult.Success<*> -> {
                presenter.firebaseDBModel.putDefaultTown(townEntity)
                presenter.filter.deliveryTown = mapTown
                EventDispatcher.post(NewDeliveryTownEvent(mapTown))
            }
        }
    }
}
