/*
 * Loads the current account's cart. An access token is fetched and used to request the position
 * groups for the chosen delivery town. The groups are then mapped to a flat list of position
 * entities, and each emitted list is logged as a cart view with the page type. A lighter path
 * returns only the position ids.
 */
package by.dorrinix.catalog.core.interactor

import app.cart.mapping.CartMapper
import app.delivery.town.DeliveryTownEntity
import by.dorrinix.catalog.core.backend.entity.cart.CartPositionGroups
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.storage.cart.CartStorage
import cart2.CartPositionEntity
import io.reactivex.Observable

class CartPositionInteractor(
    val cartModel: CartModel,
    private val accountModel: AccountModel,
    private val positionMapper: CartMapper,
    private val cartStorage: CartStorage
) {

    /**
     * Keeps the delivery town, so its town id goes into the positions request together with the
     * token.
     */
    private inner class GetPositionsFunction(
        private val deliveryTownEntity: DeliveryTownEntity
    ) : Function1<String, Observable<CartPositionGroups>> {
        override fun invoke(token: String): Observable<CartPositionGroups> =
            cartModel.getPositions(token, deliveryTownEntity.townId)
    }

    private inner class MapGroupsFunction : Function1<CartPositionGroups, List<CartPositionEntity>> {
        override fun invoke(group: CartPositionGroups): List<CartPositionEntity> =
            positionMapper.mapGroups(group)
    }

    /**
     * The logger throws when the ecommerce tracker is not set up, so in that case each emission
     * fails the stream. A null pageType is passed on as is.
     */
    fun getCartPositions(pageType: String?, deliveryTownEntity: DeliveryTownEntity): Observable<List<CartPositionEntity>> =
        accountModel.accessTokenOrError()
            .flatMap(GetPositionsFunction(deliveryTownEntity))
            .map(MapGroupsFunction())
            .doOnNext(FirebasePageTypeLogger(pageType)::invoke)

    /**
     * Position ids of the signed-in user's cart (its short positions list), which the shop listings
     * mark as already in the cart. Without an account no cart is read and the list is empty.
     */
    fun getCartPositionsIdList(): Observable<List<String>> =
        if (accountModel.isAccountAvailable()) {
            // Positions with a null id are dropped by mapNotNull, so the id list can be shorter
            // than the cart.
            accountModel.accessTokenOrError()
                .flatMap { cartModel.getPositionsShort(it) }
                .map { positions -> positions.mapNotNull { it.positionId } }
        } else {
            Observable.just(emptyList())
        }
}
