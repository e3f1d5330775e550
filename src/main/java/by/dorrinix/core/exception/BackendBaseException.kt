/*
 * Checked IOException base for backend failures. The error property holds the server text or null.
 * The constructors that take a message replace a null message with an empty string.
 */
package by.dorrinix.core.exception

import by.dorrinix.core.backend.HttpErrors
import java.io.IOException

open class BackendBaseException : IOException {

    var error: String? = null
        private set

    constructor()

    constructor(errorMessageFromServer: HttpErrors?, error: Throwable) : super(errorMessageFromServer?.firstError()
        ?: "", error) {
        this.error = errorMessageFromServer?.firstError()
    }

    constructor(error: String?) : super(error ?: "") {
        this.error = error
    }
}
