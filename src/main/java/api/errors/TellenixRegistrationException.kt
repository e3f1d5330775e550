/*
 * Throwable with no message wrapping a nullable TellenixRegistrationResponse for callers.
 */
package api.errors

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationResponse

class TellenixRegistrationException(val tellenixRegistrationResponse: TellenixRegistrationResponse?) : Throwable()
