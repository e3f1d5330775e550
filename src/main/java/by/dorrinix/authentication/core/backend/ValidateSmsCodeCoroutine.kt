/*
 * Confirms an SMS code for the given id by calling the validation endpoint with a Bearer token and
 * the code wrapped in SmsCodeBody, then emits the raw HTTP response. As a suspend function type,
 * an instance can serve directly as a flow builder block.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.SmsCodeBody
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 验证短信验证码的flow代码块
 */
internal class ValidateSmsCodeCoroutine(
    private val backendRepository: BackendRepository,
    private val id: String,
    private val accessToken: String,
    private val smsCode: String,
) : suspend (FlowCollector<Response<ResponseBody>>) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Response<ResponseBody>>,
    ) {
        val api = backendRepository.api
        val flow = api.confirmValidation(
            id,
            "Bearer %s".format(accessToken),
            SmsCodeBody(smsCode)
        )

        collector.emit(flow)
    }
}
