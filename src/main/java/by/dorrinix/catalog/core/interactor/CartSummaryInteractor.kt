package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartSummary
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

import io.reactivex.Single

class CartSummaryInteractor(val cartModel: CartModel,
                            val accountModel: AccountModel) {

    fun loadCartSummary(id: Long?): Single<CartSummary> {
        // A null id falls back to the current user's id. For example, loadCartSummary(null) with
        // user 42 requests 42, and with no user, null is passed on.
        return cartModel.getCartSummary(id ?: accountModel.user()?.id)
    }

}
