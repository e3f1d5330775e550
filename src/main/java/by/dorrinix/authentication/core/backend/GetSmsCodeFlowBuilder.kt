/*
 * Requests a validation code for phone with the token formatted as "Bearer <token>", and emits the
 * single result to the collector.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.PhoneBody
import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.entity.ValidationCode

internal suspend fun FlowCollector<ValidationCode>.getSmsCodeFlow(repository: BackendRepository, accessToken: String, phone: String) {
    emit(repository.api.getValidationCode(String.format("Bearer %s", accessToken), PhoneBody(phone)))
}
