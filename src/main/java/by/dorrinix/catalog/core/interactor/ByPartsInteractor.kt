/*
 * Starts a pay-by-parts flow for an order. The account's access token is passed into the cart
 * model's init call, and that call's single result becomes an Observable of the pay-by-parts URL.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.parts.ByPartsUrl
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import io.reactivex.Observable

class ByPartsInteractor(
    private val accountModel: AccountModel,
    private val cartModel: CartModel
) {

    /**
     * Binds the order key, so the flatMap step only has to supply the token.
     */
    private inner class InitByPartsFunction(private val orderKey: String) :
        Function1<String, Observable<ByPartsUrl>> {
        override fun invoke(token: String): Observable<ByPartsUrl> {
            return cartModel.initByParts(token, orderKey).toObservable()
        }
    }

    fun initByParts(orderKey: String): Observable<ByPartsUrl> {
        return accountModel.accessTokenOrError()
            .flatMap(InitByPartsFunction(orderKey))
    }

}
