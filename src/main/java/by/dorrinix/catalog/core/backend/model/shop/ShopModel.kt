/*
 * Wraps shop-related backend calls from ShopApi and ShopApiNew. Id lists, filter maps and sort
 * orders are turned into query values through BackendQueries. Most results pass through
 * RxErrorTransforms with the injected CatalogErrorTransformer. The two getOffers overloads return
 * the raw api stream without that step. The class holds no state beyond its injected dependencies,
 * so calls need no particular order.
 */
package by.dorrinix.catalog.core.backend.model.shop

import android.net.Uri
import by.dorrinix.catalog.core.backend.BackendQueries
import by.dorrinix.catalog.core.backend.api.ShopApi
import by.dorrinix.catalog.core.backend.api.ShopApiNew
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import io.reactivex.Single
import by.dorrinix.catalog.core.backend.RxErrorTransforms

class ShopModel(
    private val shopApi: ShopApi,
    private val shopApiNew: ShopApiNew,
    private val errorTransformer: CatalogErrorTransformer
) {

    /**
     * Ids are sent as one comma-joined string, so ["a", "b"] becomes "a,b" and an empty list
     * becomes an empty string.
     */
    fun getOffers(ids: List<String>, townId: Int?) = shopApi
        .getOffers(ids.joinToString(","), townId)

    fun getPersonalShop(shopId: Long) = RxErrorTransforms.transformSingle(
        shopApiNew.getPersonalShop(shopId), errorTransformer)

    fun getPickupPoints(shopId: Long, pickupPointsIds: List<Long>) = RxErrorTransforms.transformObservable(
        shopApi.getPickupPoints(shopId, BackendQueries.createListLong(pickupPointsIds)), errorTransformer)

    fun getShop(shopId: Long) = RxErrorTransforms.transformSingle(
        shopApi.getShop(shopId), errorTransformer)

    fun getShopCategories(shopId: Long?) = RxErrorTransforms.transformObservable(
        shopApiNew.getShopCategories(shopId), errorTransformer)

    /**
     * Page size is fixed at 20 and page defaults to 1. The keys map becomes facet queries and
     * order becomes a single order query.
     */
    fun getShopProducts(shopId: Long?, page: Int = 1, geoTownId: Int?, category: String? = null, order: Order, keys: Map<String, ShopProductFilter.BaseProductFilter?>) = RxErrorTransforms.transformObservable(
        shopApiNew.getShopPositions(shopId, BackendQueries.createFacetQueries(keys), BackendQueries.createOrderQuery(order), page, 20, geoTownId, category),
        errorTransformer)

    fun getShopSchemas(shopId: Long?, category: String?) = RxErrorTransforms.transformObservable(
        shopApiNew.getShopSchemas(shopId, category),
        errorTransformer)

    /**
     * Both branches call the same getShop endpoint and differ only in the query. An active order
     * asks for shop contacts, otherwise warranty contacts are requested.
     */
    fun getShopWarrantyContacts(shopId: Long, isActiveOrder: Boolean): Single<Shop> {
        val query = if (isActiveOrder) BackendQueries.createShopContacts() else BackendQueries.createShopWarrantyContacts()
        return RxErrorTransforms.transformSingle(shopApi.getShop(shopId, query), errorTransformer)
    }

    fun getShops(shopIds: List<Long>) = RxErrorTransforms.transformObservable(
        shopApi.getShops(BackendQueries.createListLong(shopIds)),
        errorTransformer)

    /**
     * Every filter argument is forwarded unchanged in the same order, with no error
     * transformation.
     */
    fun getOffers(productKey: String?, order: String?, isPrime: Boolean, cashback: Boolean,
                  official: Boolean, hasPaymentByParts: Boolean, raldavia: String?, cashless: Boolean,
                  inStock: Boolean, deliveryDays: Int?, paymentOnline: Boolean?, townId: Int?, delivery: String?) = shopApi
        .getOffers(productKey, order, isPrime, cashback, official, hasPaymentByParts, raldavia, cashless, inStock, deliveryDays, paymentOnline, townId, delivery)

    /**
     * The shop features query is attached to the url-based lookup.
     */
    fun getPersonalShop(url: Uri?) = RxErrorTransforms.transformSingle(
        shopApi.getPersonalShop(url, BackendQueries.createShopFeatures()), errorTransformer)

    /**
     * Despite the shared name with getShop(shopId), this overload calls getShopNew and adds the
     * shop features query.
     */
    fun getShop(url: Uri?) = RxErrorTransforms.transformSingle(
        shopApi.getShopNew(url, BackendQueries.createShopFeatures()), errorTransformer)
}
