package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector

internal class LogoutFlow(
    private val repository: BackendRepository,
    private val accessToken: String?
) {

    suspend operator fun invoke(collector: FlowCollector<BackendResponse>) {
        // String.format renders a null token as "Bearer null".
        collector.emit(repository.api.logout("Bearer %s".format(accessToken)))
    }
}
