/*
 * Given an access token, requests a fake delivery for the fixed order key through the holder's
 * cart model and returns the result as an Observable.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable

class FakeDeliveryFunction(
        private val holder: CartAccountPairHolder,
        private val orderKey: String
): (@ParameterName(name = "accessToken") String) -> Observable<Boolean> {
    override fun invoke(accessToken: String): Observable<Boolean> {
        return holder.cartModel.fakeDelivery(accessToken, orderKey).toObservable()
    }
}
