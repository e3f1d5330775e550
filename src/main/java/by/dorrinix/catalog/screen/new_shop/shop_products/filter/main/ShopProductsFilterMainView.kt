/*
 * Declares the commands the presenter sends to the filter screen, each with its own Moxy replay
 * strategy.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.main

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import app.delivery.town.DeliveryTownEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ShopProductsFilterMainView : MvpView {

    /**
     * OneExecutionStateStrategy runs a navigation command once and does not replay it on a later
     * attach, so recreating the view does not reopen a screen.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openOrderScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openDeliveryScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSchemaScreen()

    /**
     * With AddToEndSingleTagStrategy and the tag "STATE", each call replaces the earlier one, so a
     * reattached view receives only the latest filter data.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showFilters(order: Order, deliveryTown: DeliveryTownEntity?, data: List<Pair<String, BaseSchemaFilter>>, selectedKeys: Map<String, ShopProductFilter.BaseProductFilter>)
}
