/*
 * Wraps tokenResult in a CaptchaVerifyEntity, sends it for captchaId and emits the verification
 * response once; a failed call propagates to the collector.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.CaptchaVerifyEntity
import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.entity.CaptchaVerificationResponse

internal suspend fun FlowCollector<CaptchaVerificationResponse>.verifyCaptchaFlow(repository: BackendRepository, captchaId: String, tokenResult: String) {
    emit(repository.api.verifyCaptcha(captchaId, CaptchaVerifyEntity(token = tokenResult)))
}
