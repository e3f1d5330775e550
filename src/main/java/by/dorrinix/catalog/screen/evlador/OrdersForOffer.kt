/*
 * Requests the delivery orders for the bound offer with an auth token, and wraps the call in the
 * delivery interactor's error transformer.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.core.backend.entity.delivery.Orders
import io.reactivex.Observable

class OrdersForOffer(private val presenter: EvlaDorPresenter,
                             private val evlaDor: EvlaDor) : (String) -> Observable<Orders> {

    override fun invoke(authToken: String): Observable<Orders> {
        val interactor = presenter.deliveryInteractor
        // The offer id comes from the EvlaDor given at construction, not from
        // presenter.currentOffer.
        return OnlinerAccount.Type.applyErrorTransformer(interactor.deliveryModel.orders(authToken, evlaDor.id), interactor.errorTransformer)
    }
}
