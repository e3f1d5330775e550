/*
 * Sits between an upstream flow of Retrofit Response values and a downstream collector. Successful
 * responses pass through unchanged, a 404 becomes ResetPasswordExpiredException and any other code
 * is thrown as HttpException. A value that is not a Response fails the cast.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.exception.ResetPasswordExpiredException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

internal class ResponseMappingCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val response = value as Response<*>
        if (response.isSuccessful) {
            collector.emit(value)
        } else if (response.code() == 404) {
            throw ResetPasswordExpiredException()
        } else {
            throw HttpException(response)
        }
    }
}
