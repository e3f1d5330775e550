// Stand-in for VK SDK 4's VKAuthException (com.vk:androidsdk 3.1.0, on the class path, has none):
// a failed VK sign-in, with the error code the 3.1.0 SDK reports (VKAuthCallback.AUTH_CANCELED or
// VKAuthCallback.UNKNOWN_ERROR).
package com.vk.api.sdk.exceptions

class VKAuthException(val errorCode: Int) : Exception("VK authorization failed with code $errorCode") {

    val isCanceled: Boolean
        get() = errorCode == com.vk.api.sdk.auth.VKAuthCallback.AUTH_CANCELED
}
