package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import io.reactivex.Observable

class CartInteractor(val accountModel: AccountModel, val cartModel: CartModel) {

  fun addProductToCart(productKey: String?, shopId: Long, productId: Long, offerId: String?): Observable<*> {
    // The add request runs only after a token is emitted. productKey and offerId may be null and
    // are passed through, a null offerId as an empty one (the request needs a value).
    return accountModel.accessTokenOrError().flatMap {
      cartModel.addProductOfferToCart(it, shopId, productId, productKey, offerId ?: "").toObservable()
    }
  }
}
