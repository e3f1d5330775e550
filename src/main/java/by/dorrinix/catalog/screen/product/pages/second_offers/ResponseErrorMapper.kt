/*
 * Wraps a failure of a bodiless Retrofit call as an error result tagged with the Response class.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.core.network.Lce
import retrofit2.Response

object ResponseErrorMapper : (Throwable) -> Lce<Response<Void>> {

    override fun invoke(throwable: Throwable): Lce<Response<Void>> {
        return Lce.Error(throwable, Response::class.java)
    }

}
