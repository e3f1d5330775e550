/*
 * Turns a loaded product into a ResolveUrlEvent whose intent list depends on the navigation
 * element's type. Offers, second offers and reviews open a page of the product screen, and review
 * creation opens the review form; each of these intents gets flags that clear the activities above
 * it. Any other type yields only the main screen.
 */
package by.dorrinix.catalog.core.interactor

import android.content.Context
import android.content.Intent
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementType
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.screen.add_review_product.ProductReviewCreationActivity
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import resolveurl.ResolveUrlEvent

/**
 * Builds the intent stack (main screen first) for a product navigation element.
 */
class NavigationProductIntentBuilder(
    private val context: Context,
    private val navigationElement: NavigationElement,
    private val shopInteractor: ShopInteractor
) : (Product) -> ResolveUrlEvent {
    override fun invoke(product: Product): ResolveUrlEvent {
        // Types other than the four below give null, which falls through to the main-screen-only
        // list.
        val navigationIntent = when (navigationElement.type) {
            NavigationElementType.PRODUCT_OFFERS -> {
                // Null when the element carries no product URLs; otherwise whatever
                // OffersState.parse makes of their parameters, read as a string map.
                val offersState = navigationElement
                    .productUrls
                    ?.let { OffersState.parse(params = it.productParams as Map<String, String>?) }

                // Without a parsed state the standard offers page intent is used; with one, the
                // intent is built by hand so the state travels under KEY_OFFERS_STATE along with
                // the product title and key.
                when(offersState) {
                    null -> ProductActivity.createPageIntent(
                        context = context,
                        product = product,
                        page = "PAGE_OFFERS"
                    )
                    else -> Intent(context, ProductActivity::class.java)
                        .apply {
                            putExtra("page", "PAGE_OFFERS")
                            putExtra("KEY_PRODUCT_TITLE", product.extendedName)
                            putExtra("KEY_PRODUCT_KEY", product.key)
                            putExtra("KEY_OFFERS_STATE", offersState)
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }
                }
                    .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
            }

            NavigationElementType.PRODUCT_REVIEWS -> ProductActivity
                .createPageIntent(
                    context = context,
                    product = product,
                    page = "PAGE_REVIEWS"
                )
                .apply {
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                }

            NavigationElementType.PRODUCT_REVIEW_CREATE -> {
                ProductReviewCreationActivity
                    .ReviewIntentFactory
                    .createIntent(
                        context = context,
                        product = product.key,
                        productTitle = product.extendedName
                    )
                    .apply {
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
            }

            // Second offers open the product screen on its PAGE_SECOND page.
            NavigationElementType.PRODUCT_SECOND_OFFERS -> ProductActivity
                .createPageIntent(
                    context = context,
                    product = product,
                    page = "PAGE_SECOND"
                )
                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }

            else -> {
                null
            }
        }

        // For example, PRODUCT_REVIEWS yields the main screen followed by the reviews page; an
        // unrecognised type yields the main screen alone.
        val intents: List<Intent> =
            if (navigationIntent != null) {

                listOf(
                    MainScreenActivity.createIntent(context),
                    navigationIntent
                )
            } else {
                MainScreenActivity.createIntent(context).wrapToList()
            }

        // The event carries the list in the order built, main screen first.
        return ResolveUrlEvent(intents)
    }
}
