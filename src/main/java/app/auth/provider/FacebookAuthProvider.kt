/*
 * Runs a Facebook login and turns its outcome into AuthProvider.Callback calls. login registers
 * this object on callbackManager and starts a login that asks for email permission. The activity
 * result reaches callbackManager through ActivityResultForwarder, and callbackManager then calls
 * onSuccess, onCancel or onError.
 */
package app.auth.provider

import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import logging.ErrorLogger
import social.SocialNetwork

class FacebookAuthProvider(private val callback: AuthProvider.Callback) : AuthProvider,
    FacebookCallback<LoginResult> {

    val callbackManager: CallbackManagerImpl = CallbackManagerImpl()

    override val type: SocialNetwork
        get() = SocialNetwork.FACEBOOK

    private val activityResultListener = ActivityResultForwarder(this)

    override fun login(activity: FragmentActivity) {
        val loginManager = LoginManager.getInstance()
        // Clears any current Facebook session before the new login starts.
        loginManager.logOut()
        loginManager.registerCallback(callbackManager, this)
        loginManager.logIn(activity, activityResultListener, listOf("email"))
    }

    override fun onSuccess(result: LoginResult) {
        callback.onAccessTokenReceived(result.accessToken.token)
    }

    override fun onCancel() {
        callback.cancel()
        ErrorLogger.logInfo("User cancel")
    }

    override fun onError(e: FacebookException) {
        ErrorLogger.logError("Authentication failed.", e)
        callback.onFailure()
    }
}
