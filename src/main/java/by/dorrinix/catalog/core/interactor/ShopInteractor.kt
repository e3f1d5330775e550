/*
 * Turns an incoming deep-link Uri into a stream of ResolveUrlEvent values that describe which
 * screens to open. Shop story links are answered locally. Every other Uri goes to the backend
 * through catalogModel.resolve, and backendLinks turns the response headers into a
 * NavigationElement whose type picks a branch. Simple branches build an Intent or an intent stack
 * at once. Catalog, product and shop branches first load data through catalogSource, productSource
 * or shopSource, then map it with helper function objects that are handed this interactor.
 */
package by.dorrinix.catalog.core.interactor

import android.content.Context
import android.content.Intent
import android.net.Uri
import by.dorrinix.catalog.core.backend.BackendLinks
import by.dorrinix.catalog.core.backend.entity.filter.TemporaryShopProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.TemporaryShopReviewFilter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementType
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.interactor.CallableTask
import by.dorrinix.catalog.core.interactor.ClassifierLookup
import by.dorrinix.catalog.core.interactor.NavigationIntentFactory
import by.dorrinix.catalog.core.interactor.SchemaAssigner
import by.dorrinix.catalog.core.interactor.ShopFilterIntentBuilder
import by.dorrinix.catalog.core.interactor.SchemaCategoryMapper
import by.dorrinix.catalog.core.interactor.NavigationIntentsBuilder
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity
import by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.main_draft.DraftMainScreenActivity
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.screen.new_shop.ShopPagerAdapter
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.screen.orders.OrdersActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.products.ProductsActivity
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity
import by.dorrinix.catalog.screen.super_price.AllSuperPricesActivity
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.internal.operators.single.SingleMap
import by.dorrinix.catalog.core.backend.RxErrorTransforms
import navigation.toResolveUrlEvent
import navigation.toResolveUrlStack
import resolveurl.ResolveUrlEvent
import app.shop.ShopDetails

/**
 * Holds the Android context used to build every Intent and the sources that the navigation
 * branches draw on; helpers created in resolve receive the interactor itself through
 * this@ShopInteractor.
 */
class ShopInteractor(
    val catalogContext: Context,
    val backendLinks: BackendLinks,
    val catalogModel: CatalogModel,
    val catalogSource: CatalogRepository,
    val productSource: AccountCatalogHolder,
    val shopSource: ShopCatalogInteractor,
    val shopProductFilter: TemporaryShopProductFilter,
    val shopReviewFilter: TemporaryShopReviewFilter,
    val callback: ShopDetails,
) {

    /**
     * A null uri makes isShopStory false through the safe calls, so it is passed unchanged to
     * catalogModel.resolve and createNavigationElement.
     */
    fun resolve(uri: Uri?): Observable<ResolveUrlEvent> {
        // Shop story links are handled locally, without asking the backend.
        val isShopStory = uri?.toString()?.contains("app.shopstory.live/onliner/", true) == true
        if (isShopStory) {
            // The CallableTask runs on subscription and its result is cast, so a value that is not
            // a ResolveUrlEvent ends the stream with a ClassCastException.
            return Observable.fromCallable(CallableTask(uri, 3, this)).cast(ResolveUrlEvent::class.java)
        }
        // Only the response headers and the original uri feed createNavigationElement; errors from
        // resolve reach the subscriber untouched, since this path applies no error transform.
        return catalogModel.resolve(uri)
            .map { response ->
                backendLinks.createNavigationElement(response.headers(), uri)
            }.flatMap { element: NavigationElement ->
                val type = element.type
                // Branches that must load more data leave the lambda early with return@flatMap and
                // their own Observable; every other branch yields a ResolveUrlEvent or null that
                // is wrapped at the end.
                val result: ResolveUrlEvent? = when (type) {
                    NavigationElementType.NAVIGATION -> {
                        val navigationMainUrls = element.navigationMainUrls
                        // A null navigationMainUrls, or one that is not a main page, falls through
                        // to the classifiers screen; only main pages are split into draft and
                        // regular main screens.
                        val intent = if (navigationMainUrls != null && navigationMainUrls.isMainPage()) {
                            if (navigationMainUrls.isDraftMainPage()) {
                                Intent(catalogContext, DraftMainScreenActivity::class.java)
                            } else {
                                MainScreenActivity.createIntent(catalogContext)
                            }
                        } else {
                            NavigationClassifiersActivity.createIntent(catalogContext)
                        }
                        intent.toResolveUrlEvent()
                    }
                    NavigationElementType.PRODUCT -> {
                        val intent = Intent(catalogContext, ProductActivity::class.java)
                        intent.putExtra("navigation_element", element)
                        // setFlags replaces all flags and addFlags ORs one in, so this order
                        // yields SINGLE_TOP plus CLEAR_TOP, and swapping the calls would drop
                        // CLEAR_TOP; together they reuse an existing ProductActivity instead of
                        // stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.toResolveUrlEvent()
                    }
                    NavigationElementType.CATEGORY -> {
                        val resolver = ClassifierLookup(element)
                        val mapper = NavigationIntentFactory(catalogContext, this@ShopInteractor)
                        // Classifiers are loaded through RxErrorTransforms with catalogSource's
                        // error transformer, and resolver is flat-mapped, so it may emit several
                        // values or none, each turned into an event by mapper.
                        return@flatMap RxErrorTransforms.transformObservable(
                            catalogSource.catalogModel.getNavigationClassifiers(),
                            catalogSource.authBackend,
                        ).flatMap {
                            resolver(it)
                        }.map {
                            mapper(it)
                        }
                    }
                    NavigationElementType.SUBCATEGORY_SECOND,
                    NavigationElementType.SUBCATEGORY -> {
                        val intent = Intent(catalogContext, ProductsActivity::class.java)
                        intent.putExtra("navigation_element", element)
                        // Same flag order as the product branch, so an existing ProductsActivity
                        // is reused rather than duplicated.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.toResolveUrlEvent()
                    }
                    NavigationElementType.PRODUCT_OFFERS,
                    NavigationElementType.PRODUCT_REVIEWS,
                    NavigationElementType.PRODUCT_REVIEW_CREATE,
                    NavigationElementType.PRODUCT_SECOND_OFFERS -> {
                        val intentBuilder = ProductLoader(productSource, element)
                        val mapper = NavigationProductIntentBuilder(catalogContext, element, this@ShopInteractor)
                        // The access token is fetched first and fed to ProductLoader, and each
                        // value it emits is turned into an event by
                        // NavigationProductIntentBuilder.
                        return@flatMap productSource.account.accessToken().flatMap {
                            intentBuilder(it)
                        }.map {
                            mapper(it)
                        }
                    }
                    NavigationElementType.SHOP -> {
                        // shopId stays nullable, so a missing shopUrls yields a null id on both
                        // paths below.
                        val shopId = element.shopUrls?.shopId
                        // Without product parameters the shop is opened directly.
                        if (element.shopUrls?.productParams?.isEmpty() == true) {
                            return@flatMap Observable.fromCallable(CallableTask(catalogContext, 4, shopId)).cast(ResolveUrlEvent::class.java)
                        }
                        // Reached when productParams is non-empty or absent, since a null shopUrls
                        // or null map makes isEmpty() == true false; schemas are loaded without a
                        // category, then run through schemaMapper and intentMapper in turn.
                        val schemaMapper = SchemaAssigner(this@ShopInteractor)
                        val intentMapper = ShopFilterIntentBuilder(element, this@ShopInteractor, catalogContext, shopId)
                        return@flatMap shopSource.loadShopSchemas(shopId, null)
                            .map { schemaMapper(it) }
                            .map { intentMapper(it) }
                    }
                    NavigationElementType.SHOP_ABOUT -> {
                        // An event exists only when shopUrls and shopId are present; otherwise the
                        // branch yields null and reaches the final wrap.
                        element.shopUrls?.shopId?.toLong()?.let { shopId ->
                            arrayOf(
                                MainScreenActivity.createIntent(catalogContext),
                                ShopActivity.createIntent(
                                    catalogContext,
                                    shopId,
                                    ShopPagerAdapter.PageType.PAGE_INFO,
                                ),
                            ).toResolveUrlStack()
                        }
                    }
                    NavigationElementType.SHOP_REVIEWS -> {
                        val mainIntent = MainScreenActivity.createIntent(catalogContext)
                        val id = element.shopReviewsUrls?.shopId
                        // Mutates the shared shopReviewFilter while resolving, before the intent
                        // is built. Plain let rather than ?.let means parse also runs on null. The
                        // cast checks only that the value is a Map at runtime, not its key and
                        // value types.
                        shopReviewFilter.setFilter(element.shopReviewsUrls?.reviewsParams
                            .let { TemporaryShopReviewFilter.parse(it as Map<String, String>?) })
                        arrayOf(
                            mainIntent,
                            ShopActivity.createIntent(
                                catalogContext,
                                id,
                                ShopPagerAdapter.PageType.PAGE_REVIEWS,
                            ),
                        ).toResolveUrlStack()
                    }
                    NavigationElementType.SHOP_CATEGORY -> {
                        val shopId = element.shopCategoryUrls?.shopId
                        val category = element.shopCategoryUrls?.category
                        val combiner = SchemaCategoryMapper(this@ShopInteractor, category)
                        val intentMapper = NavigationIntentsBuilder(element, this@ShopInteractor, catalogContext, shopId)
                        // zip calls combiner only after each of the three sources has emitted,
                        // pairing items by position, and an error from any source ends the stream;
                        // getPersonalShop falls back to id 0L while the other loaders get the
                        // nullable id.
                        return@flatMap Observable.zip(
                            shopSource.shopModel.getPersonalShop(shopId ?: 0L).toObservable(),
                            shopSource.loadShopSchemas(shopId, category),
                            shopSource.shopModel.getShopCategories(shopId)
                                .map { it.categories },
                            Function3 { personalShop, schemas, categories ->
                                combiner(personalShop, schemas, categories)
                            },
                        ).map {
                            intentMapper(it)
                        }
                    }
                    NavigationElementType.SHOP_REVIEW_CREATE -> {
                        val shop = shopSource.shopModel.getShop(element.shopUrls?.shopUrl)
                        val intentBuilder = ShopNavigationIntentBuilder(catalogContext, element, this@ShopInteractor)
                        // SingleMap applies intentBuilder to the shop Single just as Single.map
                        // would, and toObservable makes the result fit the flatMap.
                        return@flatMap SingleMap(shop, Function { intentBuilder(it) }).toObservable()
                    }
                    NavigationElementType.CATALOG_COMPARE -> {
                        // setFlags here replaces any flags createIntent may have set, leaving only
                        // CLEAR_TOP; the same holds for the selvivex, offer, cart, orders and
                        // superprice branches.
                        ProductsComparisonActivity.createIntent(
                            catalogContext,
                            element.navigationCompareUrl,
                            fromUrl = true,
                        ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).toResolveUrlEvent()
                    }
                    NavigationElementType.SECOND_OPEN,
                    NavigationElementType.SECOND_CLOSED,
                    NavigationElementType.SECOND_MODERATION -> {
                        MySelviVexActivity.createIntent(
                            catalogContext,
                            element.navigationSelviVexUrls?.groupStatus,
                        ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).toResolveUrlEvent()
                    }
                    NavigationElementType.SECOND_OFFER -> {
                        // A missing evlaDorId becomes 0L rather than null.
                        EvlaDorActivity.createIntent(
                            catalogContext,
                            element.navigationEvlaDorUrls?.evlaDorId ?: 0L,
                        ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).toResolveUrlEvent()
                    }
                    NavigationElementType.CART -> {
                        val encryptedKey = element.navigationCartUrls?.encryptedKey
                        val isGuest = element.navigationCartUrls?.isGuest
                        // The order of cases picks the screen. isGuest == true wins even with a
                        // null key; otherwise a null or empty key opens the cart and any other key
                        // opens the order. For example, isGuest null with an empty key gives the
                        // cart, and isGuest false with a non-empty key gives the order.
                        val intent = when {
                            isGuest == true -> {
                                OrderInfoActivity.createEncryptedIntent(
                                    catalogContext,
                                    encryptedKey,
                                    false,
                                )
                            }
                            encryptedKey.isNullOrEmpty() -> {
                                CartPositionsActivity.createDefaultIntent(catalogContext)
                            }
                            else -> {
                                OrderInfoActivity.createOrderIntent(
                                    catalogContext,
                                    encryptedKey,
                                )
                            }
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.toResolveUrlEvent()
                    }
                    NavigationElementType.ORDERS -> {
                        Intent(catalogContext, OrdersActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .toResolveUrlEvent()
                    }
                    NavigationElementType.ALL_SUPERPRICES,
                    NavigationElementType.SUPERPRICES_CATEGORY -> {
                        AllSuperPricesActivity.createIntent(
                            catalogContext,
                            element,
                        ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).toResolveUrlEvent()
                    }
                    NavigationElementType.TELLENIX -> {
                        // Tellenix info opens on top of the main screen with no extra argument.
                        arrayOf(
                            MainScreenActivity.createIntent(catalogContext),
                            TellenixProductInfoActivity.createIntent(catalogContext, null),
                        ).toResolveUrlStack()
                    }
                    else -> null
                }
                // The result is wrapped lazily; when it is null, as for an unlisted type or a
                // SHOP_ABOUT link without a shop id, RxJava 2's fromCallable signals onError with
                // a NullPointerException instead of emitting.
                Observable.fromCallable<ResolveUrlEvent> { result }
            }
    }

}
