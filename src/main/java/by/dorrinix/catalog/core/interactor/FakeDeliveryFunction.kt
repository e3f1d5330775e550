package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable

/**
 * Captures the order key so that only the access token is needed when invoked.
 */
class FakeDeliveryFunction(
        private val holder: CartAccountPairHolder,
        private val orderKey: String
): (@ParameterName(name = "accessToken") String) -> Observable<*> {
    override fun invoke(accessToken: String): Observable<*> {
        return holder.cartModel.fakeDelivery(accessToken, orderKey).toObservable()
    }
}
