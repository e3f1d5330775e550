package by.dorrinix.catalog.screen.shop_category.fragment

import app.mvp.strategy.ReplaceSameTagStrategy
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.shop_products.ShopProductsBaseViewState

private typealias V = ShopCategoryProductsView

/**
 * The view state of the shop category's products, for the view as it stands
 * (ShopCategoryProductsView and its bases); each command keeps the strategy and tag its view method
 * declares. Every command is an object of its own class, as AddToEndSingleStrategy tells commands
 * apart by class. (ShopCategoryFragmentViewState.java was written against another version of the view.)
 */
class ShopCategoryProductsViewState : ShopProductsBaseViewState<V>(), V {

    override fun showProducts(products: List<ProductItemEntity>, filter: ShopProductFilter) =
        send(object : Command("STATE", ReplaceSameTagStrategy::class.java) { override fun apply(view: V) = view.showProducts(products, filter) })

    override fun showSkeleton() =
        send(object : Command("STATE", ReplaceSameTagStrategy::class.java) { override fun apply(view: V) = view.showSkeleton() })
}
