package by.dorrinix.authentication

import android.content.Context
import by.dorrinix.authentication.core.backend.AuthProvider
import by.dorrinix.authentication.core.backend.interceptor.GoogleCaptchaInterceptor
import by.dorrinix.authentication.core.backend.interceptor.SiteRulesInterceptor
import by.dorrinix.authentication.core.backend.interceptor.TokenRefreshInterceptor
import org.koin.core.component.inject

class AuthModule(context: Context) : OnlinerAccountManagerBase(context) {

    /**
     * Resolved through Koin on first access, not at construction.
     */
    private val backend : AuthProvider by inject()

    /**
     * Each read builds a new interceptor; none is cached. This one also receives the module
     * itself.
     */
    val authInterceptor: TokenRefreshInterceptor
        get() = TokenRefreshInterceptor(this, backend)

    val tokenInterceptor: GoogleCaptchaInterceptor
        get() = GoogleCaptchaInterceptor(backend)

    val refreshInterceptor: SiteRulesInterceptor
        get() = SiteRulesInterceptor(backend)
}
