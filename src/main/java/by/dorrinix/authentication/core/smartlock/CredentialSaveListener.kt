/*
 * Told whether a credential save finished successfully or failed.
 */
package by.dorrinix.authentication.core.smartlock

interface CredentialSaveListener {

    fun onSaveSucceeded()
    fun onSaveFailed()
}
