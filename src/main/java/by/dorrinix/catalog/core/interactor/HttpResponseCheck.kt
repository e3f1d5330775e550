/*
 * Turns a Retrofit response into a stream that emits one true for a 2xx status and otherwise fails
 * with an HttpException carrying the response.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable
import io.reactivex.functions.Function
import retrofit2.HttpException
import retrofit2.Response

internal object HttpResponseCheck : Function<Response<*>, Observable<*>> {

    override fun apply(response: Response<*>): Observable<*> {
        return if (response.isSuccessful) Observable.just(true) else Observable.error<Boolean>(HttpException(response))
    }

}
