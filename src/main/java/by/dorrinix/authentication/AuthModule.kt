package by.dorrinix.authentication

import android.content.Context
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.backend.interceptor.GoogleCaptchaInterceptor
import by.dorrinix.authentication.core.backend.interceptor.SiteRulesInterceptor
import by.dorrinix.authentication.core.backend.interceptor.TokenRefreshInterceptor
import eventbus.EventBus
import org.koin.core.component.inject

class AuthModule(context: Context) : OnlinerAccountManagerBase(context) {

    /**
     * Resolved through Koin on first access, not at construction.
     */
    private val backend : HttpErrorTransformer by inject()

    /**
     * Each call builds a new interceptor; none is cached. This one also receives the module
     * itself.
     */
    fun createAuthInterceptor(): TokenRefreshInterceptor =
        TokenRefreshInterceptor(this, backend)

    fun createTokenInterceptor(): GoogleCaptchaInterceptor =
        GoogleCaptchaInterceptor(backend)

    fun createRefreshInterceptor(): SiteRulesInterceptor =
        SiteRulesInterceptor(backend)

    /**
     * The app's event bus; the sign-in screens post their analytics events on it.
     */
    val eventBus: EventBus
        get() = EventBus
}
