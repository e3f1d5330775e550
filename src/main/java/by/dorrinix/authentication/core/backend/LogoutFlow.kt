/*
 * Calls the logout endpoint once with the token sent as a Bearer value and emits the raw response
 * to the collector. A null token is formatted as the text "null".
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class LogoutFlow(
    private val repository: BackendRepository,
    private val accessToken: String?
) {

    suspend operator fun invoke(collector: FlowCollector<Response<ResponseBody>>) {
        collector.emit(repository.api.logout("Bearer %s".format(accessToken)))
    }
}
