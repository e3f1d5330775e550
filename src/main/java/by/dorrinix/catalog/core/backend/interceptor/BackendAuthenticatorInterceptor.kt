/*
 * Builds the bearer-token Authorization value, such as "Bearer abc", either as a string or as a
 * one-entry header map.
 */
package by.dorrinix.catalog.core.backend.interceptor

object BackendAuthenticatorInterceptor {

    fun formatAuthorization(accessToken: String): String {
        return String.format("Bearer %s", accessToken)
    }

    fun getAuthorizationHeader(accessToken: String): Map<String, String> {
        val header = HashMap<String, String>()
        header["Authorization"] = formatAuthorization(accessToken)
        return header
    }
}
