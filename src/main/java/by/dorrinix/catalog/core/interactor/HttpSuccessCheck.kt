/*
 * Check for Retrofit responses: a success returns true, and anything else is thrown as an
 * HttpException, so it never returns false.
 */
package by.dorrinix.catalog.core.interactor

import retrofit2.HttpException
import retrofit2.Response

internal object HttpSuccessCheck : Function1<Response<Any>, Boolean> {
    override fun invoke(response: Response<Any>): Boolean {
        if (response.isSuccessful) {
            return true
        }
        throw HttpException(response)
    }
}
