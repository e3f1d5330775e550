/*
 * Supplies the body of a push-token flow: when collected, it builds a PushTokenBody from the user
 * id, uuid, application name and token, sends it to pushNotificationToken and emits the response.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.PushTokenBody
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

internal class PushTokenFlowBlock(
    private val repository: BackendRepository,
    private val userId: Long?,
    private val uuid: String?,
    private val application: String,
    private val token: String?
) : suspend (FlowCollector<PushTokenBody>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<PushTokenBody>) {
        val api = repository.api
        // The application name is lowercased with Locale.ROOT, so the result does not depend on
        // the device locale; for example, "MyApp" becomes "myapp".
        val body = PushTokenBody(
            userId,
            uuid,
            application = application.toLowerCase(Locale.ROOT),
            token = token
        )
        collector.emit(api.pushNotificationToken(body))
    }
}
