package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun FlowCollector<Response<Unit>>.getSmsCodeErrorHandler(repository: BackendRepository, e: Throwable) {
    // Never emits: always rethrows the mapped error in place of the original.
    throw repository.mapHttpError(e)
}
