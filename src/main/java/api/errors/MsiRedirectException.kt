/*
 * Throwable with no message that carries a nullable msiUrl for callers.
 */
package api.errors

class MsiRedirectException(val msiUrl: String?) : Throwable()
