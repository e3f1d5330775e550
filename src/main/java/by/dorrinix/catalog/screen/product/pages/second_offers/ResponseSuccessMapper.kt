/*
 * Wraps a bodiless Retrofit response as a data result tagged with the Response class.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.core.network.Lce
import retrofit2.Response

object ResponseSuccessMapper : (Response<Void>) -> Lce<Response<Void>> {

    override fun invoke(result: Response<Void>): Lce<Response<Void>> {
        return Lce.Data(Response::class.java, result)
    }

}
