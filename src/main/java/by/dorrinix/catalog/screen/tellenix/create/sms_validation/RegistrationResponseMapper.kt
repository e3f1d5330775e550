package by.dorrinix.catalog.screen.tellenix.create.sms_validation

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationResponse
import by.dorrinix.core.network.NetworkResult

/**
 * Upstream must emit a TellenixRegistrationResponse, because RegistrationResultHandler casts the
 * value to that type.
 */
object RegistrationResponseMapper : (Any) -> NetworkResult<TellenixRegistrationResponse> {
    override fun invoke(value: Any) = NetworkResult.Success(
            TellenixRegistrationResponse::class.java,
            value as TellenixRegistrationResponse
    )
}
