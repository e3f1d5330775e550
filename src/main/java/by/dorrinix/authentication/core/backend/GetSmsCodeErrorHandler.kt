/*
 * Rethrows e after mapHttpError, so the flow fails with the typed exception; non-HTTP errors pass
 * through unchanged.
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.entity.ValidationCode

internal suspend fun FlowCollector<ValidationCode>.getSmsCodeErrorHandler(repository: BackendRepository, e: Throwable) {
    throw repository.mapHttpError(e)
}
