/*
 * Presenter for the range filter screen, bound to RangeView, with all logic inherited from the
 * base range presenter. It takes the name/value storage and a scheduler provider.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.base.BaseShopProductFilterRangePresenter
import app.model.NameValuePair
import moxy.InjectViewState
import app.rx.SchedulerProvider

/**
 * With InjectViewState, Moxy generates a view state that relays commands to RangeView.
 */
@InjectViewState
open class ShopProductFilterRangePresenter(
    storage: NameValuePair,
    scheduler: SchedulerProvider
) : BaseShopProductFilterRangePresenter<RangeView>(
    storage,
    scheduler
)
