/*
 * Loads or updates the server-side checkout state and maps it to a CheckoutFlowStateModelEntity.
 * Each method gets a token, calls cartModel, then wraps the state in an Observable created from
 * TellenixPercentEmitter with this interactor. Its value is destructured into two parts, named
 * checkoutState and accessToken, which toFullOrder receives in swapped order.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import app.cart.mapping.CheckoutStateMapper
import app.checkout.state.CheckoutFlowStateModelEntity
import io.reactivex.Observable

class CheckoutStateInteractor(
        val cartModel: CartModel,
        val accountModel: AccountModel,
        val checkoutStateMapper: CheckoutStateMapper,
        val firebaseDBModel: FirebaseDBModel
) {

    /**
     * Any error from the token, the request or the emitter ends the stream before mapping.
     */
    fun loadCheckoutState(): Observable<CheckoutFlowStateModelEntity> {
        return accountModel.accessTokenOrError()
                .flatMap { accessToken ->
                    cartModel.loadCheckoutState(accessToken)
                }
                .flatMap { checkoutState ->
                    Observable.create(TellenixPercentEmitter(this, checkoutState, 0))
                }
                .map { (checkoutState, accessToken) ->
                    checkoutStateMapper.toFullOrder(accessToken, checkoutState)
                }
    }

    /**
     * Mirrors loadCheckoutState except for the backend call and the emitter's last argument, 1
     * instead of 0.
     */
    fun updateCheckoutState(checkoutModel: CheckoutFlowStateModel): Observable<CheckoutFlowStateModelEntity> {
        return accountModel.accessTokenOrError()
                .flatMap { accessToken ->
                    cartModel.updateCheckoutState(accessToken, checkoutModel)
                }
                .flatMap { checkoutState ->
                    Observable.create(TellenixPercentEmitter(this, checkoutState, 1))
                }
                .map { (checkoutState, accessToken) ->
                    checkoutStateMapper.toFullOrder(accessToken, checkoutState)
                }
    }
}
