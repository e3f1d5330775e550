// Stand-in for VK SDK 4's VKAuthenticationResult (com.vk:androidsdk 3.1.0, on the class path, has
// none): what a VK sign-in started through VK.login(activity, callback) ends with.
package com.vk.api.sdk.auth

import com.vk.api.sdk.exceptions.VKAuthException

sealed class VKAuthenticationResult {

    class Success(val token: VKAccessToken) : VKAuthenticationResult()

    class Failed(val exception: VKAuthException) : VKAuthenticationResult()
}
