package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.authentication.core.exception.BackendException
import kotlinx.coroutines.flow.FlowCollector
import kotlin.collections.t_2

internal class PushTokenErrorHandler constructor(private val repository: BackendRepository) {

    suspend operator fun invoke(collector: FlowCollector<EmptyBackendResponse>, error: Throwable) {
        // An error that does not parse as a validation error is rethrown unchanged.
        val validationError = repository.responseParser.transform(error, BackendValidationError::class.java)
            ?: throw error
        // Only one message reaches the exception; a missing errors map gives a null message.
        throw BackendException(validationError.errors?.let { it[t_2.g3(it.keys)] }?.get(0))
    }
}
