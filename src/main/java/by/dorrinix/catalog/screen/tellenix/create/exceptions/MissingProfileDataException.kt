/*
 * A Throwable with no message whose only payload is the whole TellenixRegistrationResponse.
 */
package by.dorrinix.catalog.screen.tellenix.create.exceptions

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationResponse

class MissingProfileDataException(
    val tellenixRegistrationResponse: TellenixRegistrationResponse
) : Throwable()
