/*
 * Given an access token, deletes one cart position through the holder's cart model; product, shop
 * and position ids are fixed at construction.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable

class DeleteCartProductAction(
    private val cartModelHolder: CartModelHolder,
    private val productId: Long,
    private val shopId: Long,
    private val positionId: String
) : Function1<String, Observable<*>> {

  override fun invoke(accessToken: String): Observable<*> {
    return cartModelHolder.cartModel.deleteProduct(accessToken, productId, shopId, positionId).toObservable()
  }
}
