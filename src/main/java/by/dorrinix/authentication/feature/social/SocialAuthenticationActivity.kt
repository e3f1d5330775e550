/*
 * Picks the provider for BaseSocialAuthenticationActivity by matching the "authentication" extra
 * against SocialType social names. A missing or unknown value falls back to VkAuthProvider.
 */
package by.dorrinix.authentication.feature.social

import app.auth.provider.FacebookAuthProvider
import app.auth.provider.GoogleAuthProvider
import app.auth.provider.AuthProvider
import app.auth.provider.VkAuthProvider
import by.dorrinix.authentication.core.entity.SocialType

class SocialAuthenticationActivity : BaseSocialAuthenticationActivity() {

    override fun createAuthenticator(): AuthProvider =
        when (intent.getStringExtra("authentication")) {
            SocialType.FACEBOOK.socialName -> FacebookAuthProvider(this)
            SocialType.VKONTAKTE.socialName -> VkAuthProvider(this)
            SocialType.GOOGLE.socialName -> GoogleAuthProvider(this)
            else -> VkAuthProvider(this)
        }
}
