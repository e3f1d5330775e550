/*
 * Turns resolved filter params into a ResolveUrlEvent carrying a stack of intents. Invoking it
 * first stores the parsed filter in shopInteractor.shopProductFilter, then lists intents for the
 * main screen, the shop and the single-category screen, in that order.
 */
package by.dorrinix.catalog.core.interactor

import android.content.Context
import android.content.Intent
import by.dorrinix.catalog.core.backend.entity.filter.TemporaryShopProductFilter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.screen.shop_category.ShopSingleCategoryActivity
import resolveurl.ResolveUrlEvent

class NavigationIntentsBuilder(
        private val navigationElement: NavigationElement,
        private val shopInteractor: ShopInteractor,
        private val context: Context,
        private val shopId: Long?
) : (List<Pair<String, BaseSchemaFilter>>) -> ResolveUrlEvent {

    override fun invoke(params: List<Pair<String, BaseSchemaFilter>>): ResolveUrlEvent {

        // productParams is null when the element has no shopCategoryUrls.
        shopInteractor.shopProductFilter.setFilter(TemporaryShopProductFilter.parse(params, navigationElement.shopCategoryUrls?.productParams))

        return ResolveUrlEvent(
                listOf(
                        MainScreenActivity.createIntent(context),
                        ShopActivity.createIntent(context, shopId),
                        Intent(context, ShopSingleCategoryActivity::class.java).apply {
                            // Assigning flags replaces any others, leaving only single top.
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            putExtra("scope", "new_scope")
                        }))
    }
}
