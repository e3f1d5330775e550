package by.dorrinix.core.exception

/**
 * Open base for credential failures; the no-argument constructor leaves error null.
 */
open class CredentialsException : BackendBaseException {
    constructor() : super(null)

    constructor(message: String?) : super(message)
}
