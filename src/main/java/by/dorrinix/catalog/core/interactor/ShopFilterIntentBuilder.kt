/*
 * Turns a loaded schema list into a navigation event for a shop. It builds a temporary product
 * filter from the schema and the navigation element's product params, stores it on the shop
 * interactor, and returns intents for the main screen followed by the shop screen.
 */
package by.dorrinix.catalog.core.interactor

import android.content.Context
import by.dorrinix.catalog.core.backend.entity.filter.TemporaryShopProductFilter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import resolveurl.ResolveUrlEvent

class ShopFilterIntentBuilder(
    private val navigationElement: NavigationElement,
    private val shopInteractor: ShopInteractor,
    private val context: Context,
    private val shopId: Long?
) : (List<Pair<String, BaseSchemaFilter>>) -> ResolveUrlEvent {

    override fun invoke(schemaList: List<Pair<String, BaseSchemaFilter>>): ResolveUrlEvent {
        val filter = TemporaryShopProductFilter.parse(
            schema = schemaList,
            params = navigationElement.shopUrls?.productParams?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap()
        )
        shopInteractor.shopProductFilter.setFilter(filter)

        val intentList = listOf(
            MainScreenActivity.createIntent(context),
            ShopActivity.createIntent(context, shopId)
        )

        return ResolveUrlEvent(intents = intentList)
    }
}
