/*
 * Turns an SMS code request or an SMS code check into cold flows driven by the keys from
 * AuthModule's credentialsFlow. Each method maps every emitted key to a fresh backend flow through
 * flatMapLatest, so a new key cancels the request still running for the previous one. The backend
 * work and its error handling run on repository.ioContext. Validation responses are then reduced
 * to a Boolean by SmsValidationFlow.
 */
package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.getSmsCodeErrorHandler
import by.dorrinix.authentication.core.backend.getSmsCodeFlow
import by.dorrinix.authentication.core.backend.ValidateSmsCodeCoroutine
import by.dorrinix.authentication.core.backend.ValidateSmsCodeErrorMapper
import by.dorrinix.authentication.core.backend.ValidatedResponseFlow
import by.dorrinix.authentication.core.entity.ValidationCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class SmsValidationInteractor(
    private val repository: BackendRepository,
    private val authModule: AuthModule,
) {

    suspend fun getSmsCode(phone: String): Flow<ValidationCode> {
        val keys = authModule.credentialsFlow()
        // The flow builder, catch and flowOn are rebuilt for each key, and catch only sees
        // exceptions thrown upstream of it, which here means getSmsCodeFlow.
        return keys.flatMapLatest { key: String ->
            flow<ValidationCode> { getSmsCodeFlow(repository, key, phone) }
                .catch { getSmsCodeErrorHandler(repository, it) }
                .flowOn(repository.ioContext)
        }
    }

    suspend fun validateSmsCode(smsCode: String, id: String): Flow<Boolean> {
        val keys = authModule.credentialsFlow()
        val responses = keys.flatMapLatest { key: String ->
            ValidatedResponseFlow(flow(ValidateSmsCodeCoroutine(repository, id, key, smsCode)))
                .catch { ValidateSmsCodeErrorMapper(repository)(it) }
                .flowOn(repository.ioContext)
        }
        // Wrapping turns each Response into its isSuccessful flag, so HTTP 204 gives true and 401
        // gives false.
        return SmsValidationFlow(responses)
    }

    // Emits whether each response of the wrapped flow was successful.
    class SmsValidationFlow(private val flow: Flow<Response<*>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(SmsValidationCollector(collector))
        }

        /**
         * Adapts a Boolean collector so it can receive the raw responses, forwarding exactly one
         * Boolean for each response.
         */
        class SmsValidationCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Response<*>> {
            override suspend fun emit(value: Response<*>) {
                collector.emit(value.isSuccessful)
            }
        }
    }
}
