/*
 * Sends a delete-notification-token request for one uuid and application through the repository's
 * API, then emits the raw HTTP response unchanged to the caller's flow collector.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.DeleteTokenBody
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class DeleteNotificationTokenCoroutine(
    private val backendRepository: BackendRepository,
    private val uuid: String,
    private val application: String,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Response<ResponseBody>>,
    ) {
        val postFlow = backendRepository.api.deleteNotificationToken(
            DeleteTokenBody(uuid, application = application.lowercase())
        )
        collector.emit(postFlow)
    }
}
