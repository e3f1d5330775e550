// Stand-in for VK SDK 4's VK.login(activity, callback) (com.vk:androidsdk 3.1.0, on the class path,
// only has VK.login(activity, scopes) with a result passed to VK.onActivityResult): registers an
// activity-result launcher that opens 3.1.0's VK sign-in page for the given scopes and hands the
// outcome to the callback as a VKAuthenticationResult.
package com.vk.api.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKAuthParams
import com.vk.api.sdk.auth.VKAuthenticationResult
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.api.sdk.ui.VKWebViewAuthActivity

/**
 * Like VK SDK 4, this registers with the activity's result registry, so it must be called before
 * the activity is started.
 */
fun VK.login(
    activity: ComponentActivity,
    callback: ActivityResultCallback<VKAuthenticationResult>
): ActivityResultLauncher<Collection<VKScope>> =
    activity.registerForActivityResult(VKAuthContract(), callback)

private class VKAuthContract : ActivityResultContract<Collection<VKScope>, VKAuthenticationResult>() {

    override fun createIntent(context: Context, input: Collection<VKScope>): Intent {
        val params = VKAuthParams(VK.getAppId(context), VKAuthParams.DEFAULT_REDIRECT_URL, input)
        return Intent(context, VKWebViewAuthActivity::class.java).putExtra("vk_auth_params", params.toBundle())
    }

    override fun parseResult(resultCode: Int, intent: Intent?): VKAuthenticationResult {
        var result: VKAuthenticationResult =
            VKAuthenticationResult.Failed(VKAuthException(VKAuthCallback.AUTH_CANCELED))
        // 3.1.0 reads the token from the result, stores it and reports it through the callback.
        VK.onActivityResult(VK_AUTH_REQUEST_CODE, resultCode, intent, object : VKAuthCallback {
            override fun onLogin(token: VKAccessToken) {
                result = VKAuthenticationResult.Success(token)
            }

            override fun onLoginFailed(errorCode: Int) {
                result = VKAuthenticationResult.Failed(VKAuthException(errorCode))
            }
        })
        return result
    }

    companion object {
        // The request code 3.1.0's VK.onActivityResult answers to.
        const val VK_AUTH_REQUEST_CODE = 282
    }
}
