/*
 * Given a token string, asks the interactor's cart model to set the delivery town to townId and
 * returns that call as an Observable.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

class PutDeliveryTownFunction(
        val interactor: PutDeliveryTownInteractor,
        val townId: Int
) : Function<String, Any> {
    override fun apply(at: String) = with(interactor) {
        cartModel.putDeliveryTown(at, townId)
                .toObservable()
    }
}
