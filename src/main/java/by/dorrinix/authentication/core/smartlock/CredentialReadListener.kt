/*
 * Receives the outcome of a read: a stored id and password, or none.
 */
package by.dorrinix.authentication.core.smartlock

interface CredentialReadListener {
    fun onCredentialsUnavailable()
    fun onCredentialsRetrieved(credentialId: String, password: String)
}
