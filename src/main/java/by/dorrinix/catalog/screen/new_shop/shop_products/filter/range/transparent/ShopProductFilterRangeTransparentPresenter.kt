/*
 * Adds a live product count to the base range presenter. On first attach it registers as a
 * Subscriber of productFilter and shows the current count at once. Each filterCountChanged then
 * updates the button label until onDestroy unregisters it.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.transparent

import by.dorrinix.catalog.core.backend.entity.filter.Subscriber
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.base.BaseShopProductFilterRangePresenter
import moxy.InjectViewState
import app.model.NameValuePair
import app.rx.SchedulerProvider

@InjectViewState
class ShopProductFilterRangeTransparentPresenter(
    storage: NameValuePair,
    repository: SchedulerProvider
) : BaseShopProductFilterRangePresenter<ShopProductFilterRangeTransparentView>(storage, repository), Subscriber {

    // region Subscriber
    override fun filterCountChanged(size: Int) {
        viewState.setRangeIndex(size)
    }
    // endregion
    override fun onDestroy() {
        super.onDestroy()
        // productFilter is still set here, because the base onDestroy only clears storage.
        productFilter.removeSubscriber(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        productFilter.addSubscriber(this)
        viewState.setRangeIndex(productFilter.getProductsCount())
    }
}
