/*
 * Turns a loaded shop into a ResolveUrlEvent for a navigation element. Only the review-creation
 * type produces a stack: the shop's screen followed by the review form for that shop. Every other
 * type gives the main screen alone.
 */
package by.dorrinix.catalog.core.interactor

import android.content.Context
import android.content.Intent
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementType
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.screen.add_review_shop.ShopReviewCreationActivity
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import resolveurl.ResolveUrlEvent

class ShopNavigationIntentBuilder(
    private val context: Context,
    private val navigationElement: NavigationElement,
    private val shopInteractor: ShopInteractor
) : (Shop) -> ResolveUrlEvent {
    override fun invoke(it: Shop): ResolveUrlEvent {
        // The review form gets the shop id and name and an explicitly null order key; addFlags
        // combines single-top and clear-top rather than replacing either.
        val navigationIntent =
            if (navigationElement.type == NavigationElementType.SHOP_REVIEW_CREATE) {
                Intent(context, ShopReviewCreationActivity::class.java)
                    .apply {
                        putExtra("shop", it.id)
                        putExtra("order_key", null as String?)
                        putExtra("shop_name", it.name)
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                    .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            } else {
                null
            }

        // For example, a SHOP_REVIEW_CREATE element for a shop yields that shop's screen, then the
        // review form.
        val intents: List<Intent> =
            if (navigationIntent != null) {

                listOf(
                    ShopActivity.createIntent(
                        context = context,
                        shopId = it.id
                    ),
                    navigationIntent
                )
            } else {
                MainScreenActivity.createIntent(context).wrapToList()
            }

        return ResolveUrlEvent(intents)
    }
}
