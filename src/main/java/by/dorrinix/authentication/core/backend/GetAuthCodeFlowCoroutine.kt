/*
 * Fetches a two-factor auth code from a caller-given URL, choosing a GET or POST call by
 * urlMethod, and emits the resulting UserCredentials into a flow collector. Because the class is a
 * suspend function type, an instance can be handed straight to a flow builder as its block. The
 * safe code goes along with the URL on both paths, and any other method value emits nothing.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.UrlMethod
import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.entity.UserCredentials
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

internal class GetAuthCodeFlowCoroutine(
    private val urlMethod: UrlMethod,
    private val body: String?,
    private val backendRepository: BackendRepository,
    private val url: String,
    private val safeCode: String?
) : suspend (FlowCollector<UserCredentials>) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<UserCredentials>,
    ) {
        when (urlMethod) {
            UrlMethod.GET -> {
                val api = backendRepository.api
                val flow = api.getTwoAuthCodeGet(
                    url,
                    safeCode
                )
                collector.emit(flow)
            }
            UrlMethod.POST -> {
                // A null body is sent as an empty request body typed application/json rather than
                // being left out.
                val body = (body ?: "").toRequestBody("application/json".toMediaTypeOrNull())
                val api = backendRepository.api
                val flow = api.getTwoAuthCodePost(
                    url,
                    safeCode,
                    body = body
                )
                collector.emit(flow)
            }
            else -> Unit
        }
    }
}
