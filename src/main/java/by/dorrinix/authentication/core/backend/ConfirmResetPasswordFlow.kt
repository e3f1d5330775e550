/*
 * Posts the reset key, the new password and its repetition to the reset-password endpoint for the
 * given id, then emits the returned credentials once. If the request fails, nothing is emitted and
 * the exception propagates.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.ConfirmResetPasswordBody
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.FlowCollector

class ConfirmResetPasswordFlow(
    private val repository: BackendRepository,
    private val path: String,
    private val key: String,
    private val password: String,
    private val repeatPassword: String,
) : suspend (FlowCollector<UserCredentials>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<UserCredentials>) {
        val userCredentials =
            repository.api.confirmResetPassword(path, ConfirmResetPasswordBody(key, password, repeatPassword))
        collector.emit(userCredentials)
    }
}
