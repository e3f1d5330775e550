/*
 * Maps a throwable to an error Observable that still fails: a DeliveryOrderCreateError when
 * backendErrors.parse recognises it, otherwise the original throwable unchanged.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreateError

import io.reactivex.Observable
import io.reactivex.functions.Function

class AddDeliveryOrderErrorMapper(private val interactor: DeliveryInteractor) : Function<Throwable, Observable<Any>> {
    override fun apply(t: Throwable): Observable<Any> {
        val error = interactor.backendErrors.parse(t, DeliveryOrderCreateError::class.java)
        return if (error != null) Observable.error(error) else Observable.error(t)
    }
}
