package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import io.reactivex.Observable

private class OrdersForOffer(private val presenter: EvlaDorPresenter,
                             private val evlaDor: EvlaDor) : (String) -> Observable<*> {

    /**
     * Requests this offer's orders with the given token, then hands them to Y with the
     * interactor's schedulers.
     */
    override fun invoke(authToken: String): Observable<*> {
        val interactor = presenter.deliveryInteractor
        return kotlin.jvm.internal.i_2.Y(interactor.deliveryModel.orders(authToken, evlaDor.id), interactor.schedulers)
    }
}
