package by.dorrinix.catalog.screen.shop_category

import app.shop.ShopDetails
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.screen.order_checkout.address.NewDeliveryTownEvent
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import eventbus.EventBus
import moxy.InjectViewState

@InjectViewState
class ShopSingleCategoryPresenter (private val shopDetails: ShopDetails) : BaseMvpPresenter<ShopSingleCategoryView>() {
    var filter: ShopProductFilter? = null

    override fun onDestroy() {
        // This clears the shared args object, so anything that reads it after destruction sees
        // nulls.
        shopDetails.shopInfo = null
        shopDetails.shopCategory = null
        shopDetails.categories = null
        shopDetails.details = null
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showShopInfo(shopDetails.shopInfo, shopDetails.shopCategory)
        // Bus events only update the stored filter and never touch the view: a town chosen on
        // another screen becomes the filter's delivery town. The subscription is registered under
        // key 1.
        EventBus.publisher.subscribe { when(it) {
                is NewDeliveryTownEvent -> filter?.setDeliveryTown(it.town)
            }
        }.also { addDisposableForEvent(it, 1) }
    }

    /**
     * The filter button: opens the filter screen of the given filter scope for this shop and
     * category. A missing shop id or category name is passed on as null.
     */
    fun onFilterClick(scope: String) {
        viewState.openFilters(shopDetails.shopInfo?.id, scope, shopDetails.shopCategory?.name)
    }
}
