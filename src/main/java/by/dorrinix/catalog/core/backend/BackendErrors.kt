/*
 * Extracts an HTTP error body from a failure and converts it into a type chosen by the caller,
 * using the given Retrofit converter factory. The throwable overload looks for an HttpException in
 * three places: the throwable itself, inside a BackendErrorException, or as the first
 * HttpException among a CompositeException's causes. It then hands that exception's error body to
 * the body overload.
 */
package by.dorrinix.catalog.core.backend

import by.dorrinix.catalog.core.exception.backend.BackendErrorException
import io.reactivex.exceptions.CompositeException
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException

class BackendErrors(private val converter: Converter.Factory) {

    private fun getHttpException(throwable: Throwable?): HttpException? = when(throwable) {
        is HttpException -> throwable
        is BackendErrorException -> throwable.httpException
        is CompositeException -> throwable.exceptions
                .filterIsInstance<HttpException>()
                .firstOrNull()
        else -> null
    }

    fun <T> parse(throwable: Throwable, cls: Class<T>): T? {
        val exception = getHttpException(throwable)
        return if (exception != null) {
            val responseBody = exception.response()?.errorBody()
            parse(responseBody, cls)
        } else {
            null
        }
    }

    fun <T> parse(httpResponseBody: ResponseBody?, cls: Class<T>): T? {
        if (httpResponseBody != null) {
            try {
                // A missing body, a factory that returns no converter, or an IOException during
                // conversion all give null rather than an error.
                val converter = converter.responseBodyConverter(cls, emptyArray(), null)
                if (converter != null) {
                    return converter.convert(httpResponseBody) as T
                }
            } catch (e: IOException) {
            }
        }
        return null
    }
}
