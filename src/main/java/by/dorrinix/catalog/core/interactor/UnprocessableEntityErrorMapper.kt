package by.dorrinix.catalog.core.interactor

import retrofit2.HttpException
import io.reactivex.Observable

// An HTTP 422 response is not passed on as an error.
object UnprocessableEntityErrorMapper : Function1<Throwable, Observable<*>> {

    /**
     * Only code 422 is swallowed. Every other throwable, including other HTTP codes, is emitted
     * again.
     */
    override fun invoke(throwable: Throwable): Observable<*> = when {
        throwable is HttpException && throwable.code() == 422 -> Observable.just<Any>(emptyList<Any>())
        else -> Observable.error<Any>(throwable)
    }
}
