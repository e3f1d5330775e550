package by.dorrinix.catalog.core.interactor

import app.raldavia.entity.RaldaviaEntity
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import app.cart.mapping.ProductMapper
import catalog.product.offer.ProductShortOfferEntity
import io.reactivex.Observable

/**
 * Bundles catalog, price and account models into one object.
 */
class CatalogContext(val catalog: CatalogModel, val store: ProductMapper, val account: AccountModel) {

    /**
     * Loads the product by key with the account's token; the shop, offer, price and raldavia
     * come from the caller, and the product is not marked as in the cart.
     */
    fun getProductShort(productKey: String, raldavia: RaldaviaEntity?, offerId: String, shopId: Long, price: PriceContainer?): Observable<ProductShortOfferEntity> =
        account.accessTokenOrError()
            .flatMap(ShortProductMapper(this, productKey))
            .map(ProductItemMapper(this, raldavia, offerId, shopId, price))
}
