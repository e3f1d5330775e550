/*
 * Error handler that tries to read the failure's backend error body as a delivery order creation
 * error, using the interactor's parser.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreateError
import io.reactivex.Observable

internal class DeliveryOrderErrorFunction(private val interactor: DeliveryResourcesInteractor) : Function1<Throwable, Observable<Any>> {
    override operator fun invoke(throwable: Throwable): Observable<Any> {
        val deliveryOrderCreateError = interactor.backendErrors.parse(
            throwable,
            DeliveryOrderCreateError::class.java
        )
        // Either way the stream fails: a parsed error replaces the original, otherwise the
        // original throwable is passed on unchanged.
        return if (deliveryOrderCreateError != null) {
            Observable.error(deliveryOrderCreateError)
        } else Observable.error(throwable)
    }
}
