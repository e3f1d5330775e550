/*
 * Fetches reset-password info for the given id and emits the raw Response once. Because it is a
 * Response, a non-2xx status arrives as a value rather than an exception.
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class ResetPasswordInfoFlow(
    private val repository: BackendRepository,
    private val path: String,
) : suspend (FlowCollector<Response<ResponseBody>>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Response<ResponseBody>>) {
        val response = repository.api.resetPasswordInfo(path)
        collector.emit(response)
    }
}
