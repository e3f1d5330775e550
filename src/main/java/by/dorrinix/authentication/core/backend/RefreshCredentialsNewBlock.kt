/*
 * Sends the stored refresh token, wrapped in a RefreshTokenBody, to the API's refreshTokenNew
 * endpoint. Any exception from that call propagates to the caller, and the collector parameter is
 * never used.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.RefreshTokenBody
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshCredentialsNewBlock(
    private val repository: BackendRepository,
    private val refreshToken: String
) {

    // The response is not emitted to the collector.
    suspend operator fun invoke(collector: FlowCollector<*>) {
        val api = repository.api
        val refreshTokenBody = RefreshTokenBody(refreshToken)
        api.refreshTokenNew(refreshTokenBody)
    }
}
