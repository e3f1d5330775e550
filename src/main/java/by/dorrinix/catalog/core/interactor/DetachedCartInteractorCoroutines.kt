/*
 * Adds items to a detached cart and reads its positions through a coroutine cart model. The first
 * add returns the cart id that later adds and reads take. Each method runs the model's flow on the
 * IO dispatcher, while the mapping after flowOn runs in the collector's context.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartPositionRequest
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.catalog.core.backend.model.cart.CartModelCoroutines
import cart2.CartPositionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.cart.mapping.CartMapper

class DetachedCartInteractorCoroutines(
val cartModel: CartModelCoroutines,
val cartGroupsMapper: CartMapper) {
  suspend fun addFirstItemToDetachedCart(itemId: Long, quantity: Long, comment: String?, source:
      String?): Flow<DetachedCart> {
    // A null comment or source becomes an empty string in the request.
    var parameters: CartPositionRequest = CartPositionRequest(itemId, quantity, comment ?: "",
        source ?: "")
    return cartModel.addFirstItemToDetachedCart(parameters).flowOn(Dispatchers.IO).map { it ->
        DetachedCart(cartId = it.cartId) }
  }

  suspend fun addItemToDetachedCart(cartId: String, itemId: Long, quantity: Long, comment: String?,
                                    source: String?): Flow<DetachedCart> {
    var parameters: CartPositionRequest = CartPositionRequest(itemId, quantity, comment ?: "",
        source ?: "")
    return cartModel.addItemToDetachedCart(cartId, parameters).flowOn(Dispatchers.IO).map { it ->
        DetachedCart(cartId = it.cartId) }
  }

  /**
   * Reads one page of positions, which the mapper turns into a list of position entities.
   */
  suspend fun getDetachedCart(cartId: String, page: Int): Flow<List<CartPositionEntity>> =
      cartModel.getDetachedCart(cartId, page).flowOn(Dispatchers.IO).map { it ->
      cartGroupsMapper.mapGroups(it) }
}
