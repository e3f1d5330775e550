/*
 * Groups authentication settings in one data class: accountType, networkClient, description,
 * domain, googleAuthConfig and onAuthenticateListener must always be passed, and the last four of
 * these may be null, while baseUrl, debug, application and isSocialLoginEnable fall back to
 * defaults.
 */
package app.auth.config

import by.dorrinix.authentication.config.GoogleAuthConfig
import by.dorrinix.authentication.core.listener.OnAuthenticateListener
import okhttp3.OkHttpClient

data class OnlinerAuthenticationConfig(
    val accountType: String,
    val description: String?,
    val debug: Boolean = false,
    val networkClient: OkHttpClient,
    val domain: String?,
    val baseUrl: String? = null,
    val googleAuthConfig: GoogleAuthConfig?,
    val onAuthenticateListener: OnAuthenticateListener?,
    val application: String = "Catalog",
    val isSocialLoginEnable: Boolean = true
)
