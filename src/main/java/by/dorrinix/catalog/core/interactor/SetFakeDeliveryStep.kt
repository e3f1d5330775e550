/*
 * Sends the fakeDelivery string through the interactor's cartModel.fakeDelivery with the given
 * access token, exposing the result as an Observable.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

class SetFakeDeliveryStep(
        private val interactor: FakeDeliveryInteractor,
        private val fakeDelivery: String
) : Function<String, Any> {

    override fun apply(accessToken: String) =
            interactor.cartModel.fakeDelivery(accessToken, fakeDelivery)
                    .toObservable()
}
