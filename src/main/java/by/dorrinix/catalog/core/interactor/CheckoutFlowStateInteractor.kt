/*
 * Loads or updates the saved checkout state and pairs it with a percent string read through the
 * Firebase database model, then maps the pair to an entity. Both methods share one pipeline:
 * access token, cart call, Firebase read, mapping. They differ only in the cart call, so any
 * change to the pairing or mapping steps must be made in both.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.mapping.CheckoutFlowStateMapping
import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutFlowStateModelEntity
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel

import io.reactivex.Observable

class CheckoutFlowStateInteractor(val cartModel: CartModel,
                                  val accountModel: AccountModel,
                                  val mapping: CheckoutFlowStateMapping,
                                  val firebaseDBModel: FirebaseDBModel) {

    /**
     * Token, then saved checkout state, then the tellenix percent read, then mapping. The mapping
     * runs once per value the Firebase callbacks emit.
     */
    fun loadCheckoutState(): Observable<CheckoutFlowStateModelEntity> {
        // Each state the cart model emits opens its own Firebase read, and flatMap merges them, so
        // results may interleave if several states arrive.
        return accountModel.accessTokenOrError().flatMap {
            cartModel.loadCheckoutState(it)
        }.flatMap { model ->
            Observable.create<Pair<CheckoutFlowStateModel, String>> { emitter ->
                firebaseDBModel.getTellenixPercent({ percent ->
                    emitter.onNext(Pair(model, percent.first))
                }, {
                    // If the second callback fires instead, the fixed string "7" is used as the
                    // percent, so a value is still emitted and mapped.
                    emitter.onNext(Pair(model, "7"))
                })
            }
        }.map { mapping.toFlowStateModelEntity(it.first, it.second) }
    }

    /**
     * Sends the changed state with the token, then treats the cart model's reply exactly like a
     * loaded state.
     */
    fun updateCheckoutState(checkoutModel: CheckoutFlowStateModel): Observable<CheckoutFlowStateModelEntity> {
        return accountModel.accessTokenOrError().flatMap {
            cartModel.updateCheckoutState(it, checkoutModel)
        }.flatMap { model ->
            Observable.create<Pair<CheckoutFlowStateModel, String>> { emitter ->
                firebaseDBModel.getTellenixPercent({ percent ->
                    emitter.onNext(Pair(model, percent.first))
                }, {
                    emitter.onNext(Pair(model, "7"))
                })
            }
        }.map { mapping.toFlowStateModelEntity(it.first, it.second) }
    }
}
