/*
 * Turns any Throwable from the registration stream into a NetworkResult.Error tagged with
 * TellenixRegistrationResponse, so failures reach the subscriber as ordinary values.
 */
package by.dorrinix.catalog.screen.tellenix.create.sms_validation

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationResponse
import by.dorrinix.core.network.NetworkResult

object RegistrationErrorMapper : (Throwable) -> NetworkResult<TellenixRegistrationResponse> {
    override fun invoke(throwable: Throwable): NetworkResult<TellenixRegistrationResponse> =
            NetworkResult.Error(throwable, TellenixRegistrationResponse::class.java)
}
