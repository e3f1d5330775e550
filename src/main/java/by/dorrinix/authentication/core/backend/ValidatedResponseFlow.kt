/*
 * Wraps a flow of raw HTTP responses so that each response is checked before it reaches the
 * downstream collector. Successful responses pass through unchanged, while the first unsuccessful
 * one stops collection by throwing HttpException.
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

internal class ValidatedResponseFlow(
    private val flow: Flow<Response<ResponseBody>>
) : Flow<Response<ResponseBody>> {

    override suspend fun collect(collector: FlowCollector<Response<ResponseBody>>) {
        val validationCollector = ResponseValidatingCollector(collector)
        flow.collect(validationCollector)
    }

    private class ResponseValidatingCollector(
        private val collector: FlowCollector<Response<ResponseBody>>
    ) : FlowCollector<Response<ResponseBody>> {
        override suspend fun emit(value: Response<ResponseBody>) {
            // isSuccessful holds only for codes 200 to 299, so a 404 throws here and is never
            // emitted downstream.
            if (!value.isSuccessful) {
                throw HttpException(value)
            }

            collector.emit(value)
        }
    }
}
