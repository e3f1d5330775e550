package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.GetSmsCodeErrorHandler
import by.dorrinix.authentication.core.backend.GetSmsCodeFlowBuilder
import by.dorrinix.authentication.core.backend.ValidateSmsCodeCoroutine
import by.dorrinix.authentication.core.backend.ValidateSmsCodeErrorMapper
import by.dorrinix.authentication.core.backend.ValidatedResponseFlow
import by.dorrinix.authentication.core.entity.ValidationCode
import kotlin.jvm.internal.i_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.p_2
import kotlinx.coroutines.flow.z_2
import qs.b_2
import retrofit2.Response

class SmsValidationInteractor(
    private val repository: BackendRepository,
    private val authModule: AuthModule,
) {

    suspend fun getSmsCode(phone: String): Flow<ValidationCode> {
        val keys = authModule.keyFlow()
        return b_2.A({ key: String ->
            b_2.B(
                p_2(
                    i_2.X(z_2(GetSmsCodeFlowBuilder(repository, key, phone, null))),
                    GetSmsCodeErrorHandler(repository, null)
                ),
                repository.ioContext
            )
        }, keys)
    }

    /**
     * Callers get one Boolean per backend response instead of the Response, so a rejected code
     * shows up as false.
     */
    suspend fun validateSmsCode(smsCode: String, id: String): Flow<Boolean> {
        val keys = authModule.keyFlow()
        val responses = b_2.A({ key: String ->
            b_2.B(
                p_2(
                    ValidatedResponseFlow(i_2.X(z_2(ValidateSmsCodeCoroutine(repository, id, key, smsCode, null)))),
                    ValidateSmsCodeErrorMapper(repository, null)
                ),
                repository.ioContext
            )
        }, keys)
        // Wrapping here keeps Retrofit's Response type out of callers of validateSmsCode.
        return SmsValidationFlow(responses)
    }

    // Emits whether each response of the wrapped flow was successful.
    class SmsValidationFlow(private val flow: Flow<Response<*>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Every collect makes a new SmsValidationCollector, so separate collectors never share
            // one downstream collector.
            flow.collect(SmsValidationCollector(collector))
        }

        class SmsValidationCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Response<*>> {
            override suspend fun emit(value: Response<*>) {
                // Retrofit's isSuccessful is true only for codes 200–299. A 200 emits true, while
                // a 400 or 422 emits false rather than throwing.
                collector.emit(value.isSuccessful)
            }
        }
    }
}
