package by.dorrinix.catalog.screen.new_shop.shop_products

import by.dorrinix.catalog.screen.order_checkout.address.NewDeliveryTownEvent
import io.reactivex.functions.Consumer

/**
 * The shop listing's bus case: a town chosen on another screen becomes the filter's delivery
 * town, which reloads the listing through the filter's subscribers. Other events are ignored.
 */
class DeliveryTownEventConsumer(private val presenter: ShopProductsPresenter) : Consumer<Any> {

    override fun accept(value: Any) {
        if (value is NewDeliveryTownEvent) {
            presenter.filter.setDeliveryTown(value.town)
        }
    }
}
