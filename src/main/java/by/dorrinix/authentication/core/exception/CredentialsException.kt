/*
 * Base for credential errors; the Int constructor ignores its code, leaving error null and the
 * message empty.
 */
package by.dorrinix.authentication.core.exception

open class CredentialsException : BackendBaseException {

    constructor(code: Int = 0) : super(null)
    constructor(s: String?) : super(s)
}
