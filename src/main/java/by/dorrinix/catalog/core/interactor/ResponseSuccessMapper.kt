/*
 * Turns a Retrofit response into an Observable. On a 2xx status it emits true; on any other status
 * it fails with an HttpException that wraps the response.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable
import retrofit2.HttpException
import retrofit2.Response

object ResponseSuccessMapper : (Any?) -> Any? {

    override fun invoke(r: Any?): Any? {
        val response = r as Response<*>
        return if (response.isSuccessful) Observable.just(true) else Observable.error<Boolean>(
            HttpException(
                response
            )
        )
    }
}
