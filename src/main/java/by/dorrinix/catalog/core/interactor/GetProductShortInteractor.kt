package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.mapping.ProductShortMapping
import by.dorrinix.catalog.core.mapping.entity.product.ProductShortOfferEntity
import by.dorrinix.catalog.core.mapping.entity.product.raldavia.RaldaviaEntity
import io.reactivex.Observable

class GetProductShortInteractor(private val catalogModel: CatalogModel, private val productShortMapping: ProductShortMapping, private val accountModel: AccountModel) {

    fun getProductShort(key: String, offerId: String, shopId: Long, price: PriceContainer, raldavia: RaldaviaEntity?): Observable<ProductShortOfferEntity> {
        return accountModel.accessTokenOrError().flatMap { catalogModel.getShortProduct(it, key) }
            .map {
                // Shop, offer, price and raldavia come from the caller rather than the response;
                // missing rating or review count become 0, and the last flag is always false.
                ProductShortOfferEntity(it.id, shopId, it.key,
                        offerId, it.images?.header, it.extendedName,
                        it.reviews?.rating ?: 0f, it.reviews?.count ?: 0,
                        it.description, raldavia, price, false
                )
            }
    }

}
