/*
 * Turns a 2xx response into true and any other into an HttpException error, keeping the response
 * so later error mappers can read its code.
 */
package by.dorrinix.catalog.core.interactor

import retrofit2.HttpException
import retrofit2.Response
import io.reactivex.Observable

object SuccessResponseMapper : Function1<Response<*>, Observable<Boolean>> {

    override fun invoke(response: Response<*>): Observable<Boolean> = when {
        response.isSuccessful -> Observable.just(true)
        else -> Observable.error(HttpException(response))
    }
}
