/*
 * Runs a VK login and reports its access token, or a failure, through AuthProvider.Callback. Each
 * login first logs out of VK and removes all WebView cookies. It then launches the VK login with
 * the email and offline scopes, and the result comes back to screenEventRouter.
 */
package app.auth.provider

import android.webkit.CookieManager
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.VK
import com.vk.api.sdk.login
import com.vk.api.sdk.auth.VKAuthenticationResult
import com.vk.api.sdk.auth.VKScope
import social.SocialNetwork

class VkAuthProvider(private val callback: AuthProvider.Callback) : AuthProvider {

    override val type: SocialNetwork = SocialNetwork.VKONTAKTE

    private val screenEventRouter = ActivityResultCallback<VKAuthenticationResult> { result ->
        when (result) {
            is VKAuthenticationResult.Success -> callback.onAccessTokenReceived(result.token.accessToken)
            is VKAuthenticationResult.Failed -> callback.onFailure()
        }
    }

    override fun login(activity: FragmentActivity) {
        VK.logout()
        CookieManager.getInstance().removeAllCookies(null)

        VK.login(activity, screenEventRouter).launch(
            listOf(
                VKScope.EMAIL,
                VKScope.OFFLINE
            )
        )
    }
}
