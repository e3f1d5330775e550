/*
 * Builds a flow of cart positions. Each emitted access token is turned into the positions for the
 * delivery town's id, and those are mapped into groups. Each mapped list is then logged as a cart
 * view under key before it reaches the collector.
 */
package by.dorrinix.catalog.core.interactor

import analytics.EcommerceTracker
import app.cart.mapping.CartMapper
import app.delivery.town.DeliveryTownEntity
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModelCoroutines
import cart2.CartPositionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

class CartPositionsInteractor(
        val cartModel: CartModelCoroutines,
        val accountModel: AccountModel,
        val positionsMapper: CartMapper
) {
    /**
     * flatMapLatest drops the previous token's positions flow when a new token arrives, so only
     * the latest token's positions are emitted.
     */
    suspend fun getCartPosition(key: String, deliveryTownEntity: DeliveryTownEntity): Flow<List<CartPositionEntity>> =
            accountModel.accessTokenFlowWithoutError()
                    .flatMapLatest { cartModel.getPositions(it, deliveryTownEntity.townId) }
                    .map { positionsMapper.mapGroups(it) }
                    .onEach {
                        // With no tracker instance, the whole flow fails with this exception, so
                        // the collector sees an error instead of positions.
                        val tracker = EcommerceTracker.instance
                                ?: throw RuntimeException("Firebase Analytics not set up")
                        tracker.logViewCart(key, it)
                    }
}
