package by.dorrinix.catalog.screen.new_shop.shop_products

import app.mvp.strategy.ReplaceSameTagStrategy
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.shop_products.ShopProductsBaseViewState

private typealias V = ShopProductsView

/**
 * The view state of the shop's products tab, for the view as it stands (ShopProductsView and its
 * bases); each command keeps the strategy and tag its view method declares. Every command is an
 * object of its own class, as AddToEndSingleStrategy tells commands apart by class.
 * (ShopProductsViewState.java was written against another version of the view.)
 */
class ShopProductsTabViewState : ShopProductsBaseViewState<V>(), V {

    override fun showListing(categories: List<ShopCategory>, products: List<ProductItemEntity>, filter: ShopProductFilter) =
        send(object : Command("STATE", ReplaceSameTagStrategy::class.java) { override fun apply(view: V) = view.showListing(categories, products, filter) })

    override fun showSkeletonCategories(categories: List<ShopCategory>, isLoading: Boolean) =
        send(object : Command("STATE", ReplaceSameTagStrategy::class.java) { override fun apply(view: V) = view.showSkeletonCategories(categories, isLoading) })
}
