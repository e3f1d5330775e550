package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.verifyCaptchaFlow
import by.dorrinix.authentication.core.entity.CaptchaVerificationResponse
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single

/**
 * Wraps a single repository whose reference cannot change after construction.
 */
class AuthRepositoryHolder constructor(val repository: BackendRepository) {

    /**
     * Sends the reCAPTCHA token for the backend's captcha; emits the verification once. The
     * request runs on the repository's io context.
     */
    fun verifyV3(captchaId: String, tokenResult: String): Flow<CaptchaVerificationResponse> =
        flow<CaptchaVerificationResponse> { verifyCaptchaFlow(repository, captchaId, tokenResult) }
            .flowOn(repository.ioContext)

    /**
     * The same verification as one result: Success with the response, or Error with the failure.
     */
    suspend fun verifyCaptcha(captchaId: String, tokenResult: String): NetworkResult<CaptchaVerificationResponse> =
        try {
            NetworkResult.Success(verifyV3(captchaId, tokenResult).single())
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
}
