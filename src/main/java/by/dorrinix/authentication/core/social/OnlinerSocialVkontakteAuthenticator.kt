/*
 * Runs VK login and reports the token and secret to a Callback. startLogin calls VK.c.a(), clears
 * WebView cookies, resolves the app id and launches either the installed VK app or
 * VKWebViewAuthActivity, in both cases with request code 282. onActivityResult parses the returned
 * extras into an access token, stores its fields through VK.c, and reports through d on success or
 * b(1) otherwise. VKAuthCallback's d and b are the only places that reach the Callback.
 */
package by.dorrinix.authentication.core.social

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager

import androidx.fragment.app.FragmentActivity

import by.dorrinix.authentication.core.entity.SocialType

import com.vk.api.sdk.VK
import com.vk.api.sdk.`VK$execute$1`
import com.vk.api.sdk.VKScheduler
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKAuthManager
import com.vk.api.sdk.auth.VKAuthResult
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.requests.VKBooleanRequest
import com.vk.api.sdk.ui.VKWebViewAuthActivity
import com.vk.api.sdk.utils.VKUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutorService

import timber.log.Timber

class OnlinerSocialVkontakteAuthenticator(
        private val callback: OnlinerSocialAuthenticator.Callback
) : OnlinerSocialAuthenticator, VKAuthCallback {

    override val type: SocialType = SocialType.VKONTAKTE

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val authManager = VK.c

        var handled = false
        // Results with any other request code are ignored, and no Callback method is called.
        if (requestCode == 282) {
            if (data == null) {
                b(1)
            } else {
                // Token parameters come either as a single encoded extra or as separate extras
                val tokenParams: Map<String, String>? = if (data.hasExtra("extra-token-data")) {
                    VKUtils.a(data.getStringExtra("extra-token-data"))
                } else if (data.extras != null) {
                    val params = HashMap<String, String>()
                    for (key in data.extras!!.keySet()) {
                        // Each value is turned into a string with toString, so a null extra
                        // becomes the text "null" rather than being skipped.
                        params[key] = data.extras!!.get(key).toString()
                    }
                    params
                } else {
                    null
                }

                // Any "error" key, or a token that cannot be constructed, leaves the result null.
                // That case is treated the same as a cancel below.
                val result: VKAuthResult? = if (tokenParams != null && tokenParams["error"] == null) {
                    try {
                        VKAuthResult(VKAccessToken(tokenParams), 0, 2)
                    } catch (e: Exception) {
                        Log.e(VKAuthManager::class.java.simpleName, "Failed to get VK token", e)
                        null
                    }
                } else {
                    null
                }

                // Both resultCode -1 and a parsed result are needed. Every other combination ends
                // in b(1).
                if (resultCode == -1 && result != null) {
                    if (result.b == 0) {
                        val token = result.a!!
                        val storage = authManager.a
                        // Every field is written as a string or null. For example, https_required
                        // true is stored as "1" and false as "0", and the numeric fields are
                        // stored in their toString form.
                        val tokenValues = HashMap<String, String?>()
                        tokenValues["access_token"] = token.d
                        tokenValues["secret"] = token.e
                        tokenValues["https_required"] = if (token.j) "1" else "0"
                        tokenValues["created"] = token.f.toString()
                        tokenValues["expires_in"] = token.k.toString()
                        tokenValues["user_id"] = token.c.toString()
                        tokenValues["email"] = token.g
                        tokenValues["phone"] = token.h
                        tokenValues["phone_access_key"] = token.i
                        for ((key, value) in tokenValues) {
                            storage.b(key, value)
                        }
                        VK.b.b(token.d, token.e)
                        // The token is stored and passed to VK.b.b before d reports it, so the SDK
                        // already holds the session when the Callback runs.
                        d(token)
                    } else {
                        b(1)
                    }
                } else {
                    b(1)
                }
            }
            // Set for every code-282 result, including failures, so the tracking request below can
            // run even after a cancelled login.
            handled = true
        }

        if (handled && VK.b()) {
            val taskRequest = VKBooleanRequest("stats.trackVisitor")
            (VKScheduler.c.value as ExecutorService).submit(`VK$execute$1`(taskRequest, null))
        }
    }

    override fun d(token: VKAccessToken) {
        callback.onTokenWithSecretReceived(token.d, token.e)
    }

    /**
     * Every call made from this class passes 1, so failures in onActivityResult reach the Callback
     * as cancel. Only other codes map to onFailure.
     */
    override fun b(errorCode: Int) {
        Timber.d.c("Authentication failed.")

        if(errorCode == 1) {
            callback.cancel()
        } else {
            callback.onFailure()
        }
    }

    override fun startLogin(activity: FragmentActivity) {
        val authManager = VK.c

        authManager.a()

        // Removing all cookies keeps a web-view login from reusing an earlier VK session.
        CookieManager.getInstance().removeAllCookies(null)
        val scopes = arrayOf(VKScope.EMAIL, VKScope.OFFLINE).asList()

        // If reading the app id from VK.b throws, the code falls back to VK.e, then to the integer
        // resource com_vk_sdk_AppId, and caches the found value in VK.e. For example, with VK.e at
        // 0 and the resource set to 1234, VK.e becomes 1234 and the login uses 1234. A missing
        // resource or a value of 0 throws a RuntimeException.
        val appId: Int = try {
            VK.b.d.b
        } catch (e: Exception) {
            var storedAppId = VK.e
            if (storedAppId == 0) {
                val identifier = activity.resources
                        .getIdentifier("com_vk_sdk_AppId", "integer", activity.packageName)
                storedAppId = try {
                    activity.resources.getInteger(identifier)
                } catch (e1: Exception) {
                    0
                }
                if (storedAppId == 0) {
                    throw RuntimeException("<integer name=\"com_vk_sdk_AppId\">your_app_id</integer> is not found in your resources.xml")
                }
                VK.e = storedAppId
            }
            storedAppId
        }
        // A zero returned by the first lookup is rejected here, since the fallback only runs on an
        // exception.
        if (appId == 0) {
            throw IllegalStateException("AppId is empty! Find out how to get your appId at https://vk.com/dev/access_token")
        }
        val scopeSet = HashSet(scopes)

        // Prefer the installed VK app when it can handle the auth action
        var vkAppAvailable = false
        val packageManager = activity.packageManager
        if (packageManager != null) {
            // The VK app path is used only when an activity that handles the SDK_AUTH action
            // belongs to the com.vkontakte.android package. A matching activity from any other
            // package does not count.
            val activities = packageManager.queryIntentActivities(
                    Intent("com.vkontakte.android.action.SDK_AUTH", null), 65536)
            if (activities != null && activities.isNotEmpty()) {
                for (info in activities) {
                    if (info.activityInfo.packageName == "com.vkontakte.android") {
                        vkAppAvailable = true
                        break
                    }
                }
            }
        }

        // Both branches send the same app id, scopes and redirect URL, in the extras format each
        // target expects, and use code 282, which onActivityResult checks for.
        if (vkAppAvailable) {
            val intent = Intent("com.vkontakte.android.action.SDK_AUTH", null)
            intent.setPackage("com.vkontakte.android")
            val bundle = Bundle()
            bundle.putInt("client_id", appId)
            bundle.putBoolean("revoke", true)
            bundle.putString("scope", scopeSet.joinToString(","))
            bundle.putString("redirect_url", "https://oauth.vk.com/blank.html")
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, 282)
        } else {
            val intent = Intent(activity, VKWebViewAuthActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("vk_app_id", appId)
            bundle.putStringArrayList("vk_app_scope", ArrayList(scopeSet.map { it.name }))
            bundle.putString("vk_app_redirect_url", "https://oauth.vk.com/blank.html")
            activity.startActivityForResult(intent.putExtra("vk_auth_params", bundle), 282)
        }
    }
}
