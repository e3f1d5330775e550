package by.dorrinix.catalog.screen.shop_category

import args.ShopSingleCategoryActivityArgs
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.screen.filter_products.filters.FilterEvent
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import eventbus.EventBus as RxBus
import moxy.InjectViewState

@InjectViewState
class ShopSingleCategoryPresenter (private val args: ShopSingleCategoryActivityArgs) : BaseMvpPresenter<ShopSingleCategoryView>() {
    var filter: ShopProductFilter? = null

    override fun onDestroy() {
        // This clears the shared args object, so anything that reads it after destruction sees
        // nulls.
        args.shopInfo = null
        args.category = null
        args.categories = null
        args.shop = null
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showShopInfo(args.shopInfo, args.category)
        // Bus events only update the stored filter and never touch the view. The subscription is
        // registered under key 1.
        RxBus.publisher.subscribe { when(it) {
                is FilterEvent.Append -> filter = ShopProductFilter.transform(it.filters)
                is FilterEvent.Clear -> filter = null
            }
        }.also { addDisposableForEvent(it, 1) }
    }
}
