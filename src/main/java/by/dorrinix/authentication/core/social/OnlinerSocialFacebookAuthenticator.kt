/*
 * Runs Facebook login and reports the outcome to the Callback given at construction. startLogin
 * clears the previous session, registers this object under the login request code in its own
 * callback manager, builds a read-permission request for email, logs a start event and launches
 * FacebookActivity for a result. The host activity must forward its results to onActivityResult,
 * which hands them to the callback manager. The FacebookCallback overrides e, f and b turn a
 * LoginResult, a FacebookException or a cancel into Callback calls.
 */
package by.dorrinix.authentication.core.social

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import by.dorrinix.authentication.core.entity.SocialType

import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.CallbackManager
import com.facebook.FacebookActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.ProfileManager
import com.facebook.UserSettingsManager
import com.facebook.common.R
import com.facebook.internal.CallbackManagerImpl
import com.facebook.internal.Validate
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginClient
import com.facebook.login.LoginLogger
import com.facebook.login.LoginManager
import com.facebook.login.`LoginManager$1`
import com.facebook.login.`LoginManager$3`
import com.facebook.login.LoginResult

import java.util.Collections
import java.util.HashSet
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class OnlinerSocialFacebookAuthenticator(
        private val callback: OnlinerSocialAuthenticator.Callback
) : OnlinerSocialAuthenticator, FacebookCallback<LoginResult> {
    /**
     * Kept for the object's lifetime so that the handler registered in startLogin and the results
     * forwarded by onActivityResult meet in the same manager.
     */
    private val callbackManager: CallbackManager = CallbackManagerImpl()

    override val type: SocialType = SocialType.FACEBOOK

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.a(requestCode, resultCode, data)
    }

    /**
     * Cancellation reaches the Callback as cancel, not as a failure.
     */
    override fun b() {
        callback.cancel()
        Timber.d("User cancel")
    }

    override fun startLogin(activity: FragmentActivity) {
        val requestCodeOffset = CallbackManagerImpl.RequestCodeOffset.Login

        // Log out of the previous session
        val logoutManager = LoginManager.a()
        AccessTokenManager.b.a().c(null, true)
        ProfileManager.b.a().a(null, true)
        val editor = logoutManager.c.edit()
        // Written with apply, so the preference is saved asynchronously while the login continues.
        editor.putBoolean("express_login_allowed", false)
        editor.apply()

        // Route login results to this authenticator
        val callbackLoginManager = LoginManager.a()
        val callbackManager = this.callbackManager
        // The registration below writes into the map held by CallbackManagerImpl, so any other
        // manager type is rejected. The field is always built as a CallbackManagerImpl, so this
        // branch does not throw for this class.
        if (callbackManager !is CallbackManagerImpl) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        // The handler is keyed by the login request code offset and wraps this authenticator, so
        // calling startLogin again replaces the previous entry rather than adding a second one.
        callbackManager.c.put(requestCodeOffset.e(), `LoginManager$1`(callbackLoginManager, this))

        val loginManager = LoginManager.a()
        val permissions: Collection<String> = listOf("email")
        for (permission in permissions) {
            // Only read permissions are allowed. Any permission that LoginManager.b flags aborts
            // the login before any request is built.
            if (LoginManager.b(permission)) {
                val message = String.format(
                        "Cannot pass a publish or manage permission (%s) to a request for read authorization",
                        permission
                )
                throw FacebookException(message)
            }
        }
        Validate.i()
        // Each attempt gets a fresh random UUID. The permission set is an unmodifiable copy, so
        // later changes to the list cannot alter the request.
        val request = LoginClient.Request(
                LoginBehavior.NATIVE_WITH_FALLBACK,
                Collections.unmodifiableSet(HashSet(permissions)),
                DefaultAudience.FRIENDS,
                "rerequest",
                FacebookSdk.c,
                UUID.randomUUID().toString()
        )
        // The same flag is logged below as isReauthorize.
        request.q = AccessToken.b()
        request.u = null
        request.v = false
        Validate.g(activity, "activity")

        // Report the start of the login attempt
        val logger = R.id.a(activity)
        // Logging is skipped when no logger exists or when CrashShieldHandler.b returns true. Any
        // Throwable thrown inside goes to CrashShieldHandler.a instead of stopping the login.
        if (logger != null && !CrashShieldHandler.b(logger)) {
            try {
                val bundle = LoginLogger.b(request.p)
                try {
                    val extras = JSONObject()
                    extras.put("login_behavior", "NATIVE_WITH_FALLBACK")
                    extras.put("request_code", LoginClient.i())
                    extras.put("permissions", TextUtils.join(",", request.m))
                    extras.put("default_audience", request.n.toString())
                    extras.put("isReauthorize", request.q)
                    val facebookVersion = logger.d
                    if (facebookVersion != null) {
                        extras.put("facebookVersion", facebookVersion)
                    }
                    bundle.putString("6_extras", extras.toString())
                } catch (e: JSONException) {
                    // the event is sent without extras
                }
                val eventsLogger = logger.b
                // The start event is only sent when UserSettingsManager.c() returns true.
                // Otherwise the bundle is built but dropped.
                if (UserSettingsManager.c()) {
                    eventsLogger.a.f("fb_mobile_login_start", null, bundle)
                }
            } catch (e: Throwable) {
                CrashShieldHandler.a(e, logger)
            }
        }

        val loginRequestCode = requestCodeOffset.e()
        val loginCallback = `LoginManager$3`(loginManager)
        // Both locks are held while the static map is checked and filled, so concurrent starts
        // cannot race. An entry that already exists for the code is kept, and the new
        // LoginManager$3 handler is discarded.
        synchronized(CallbackManagerImpl::class.java) {
            synchronized(CallbackManagerImpl.b) {
                val staticCallbacks = CallbackManagerImpl.a
                if (!staticCallbacks.containsKey(loginRequestCode)) {
                    staticCallbacks.put(loginRequestCode, loginCallback)
                }
            }
        }

        val intent = Intent()
        Validate.i()
        intent.setClass(FacebookSdk.i, FacebookActivity::class.java)
        intent.action = request.l.toString()
        val requestBundle = Bundle()
        requestBundle.putParcelable("request", request)
        intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)
        Validate.i()
        var started = true
        // An intent that does not resolve and an ActivityNotFoundException at launch lead to the
        // same failure path.
        if (FacebookSdk.i.packageManager.resolveActivity(intent, 0) != null) {
            try {
                activity.startActivityForResult(intent, LoginClient.i())
            } catch (e: ActivityNotFoundException) {
                started = false
            }
        } else {
            started = false
        }
        if (!started) {
            val error = FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
            // The error is reported to the login manager as an ERROR result before it is thrown,
            // so the caller of startLogin receives the exception directly instead of a Callback
            // call.
            loginManager.c(activity, LoginClient.Result.Code.ERROR, null, error, false, request)
            throw error
        }
    }

    override fun e(result: LoginResult?) {
        // A null result, or a null at any step of result.a.u, reports failure. Otherwise the
        // string is passed as the token with a null secret.
        val token = result?.a?.u
        if (token == null) {
            callback.onFailure()
        } else {
            callback.onTokenWithSecretReceived(token, null)
        }
    }

    /**
     * Errors are logged and reported as a plain failure, without the exception.
     */
    override fun f(error: FacebookException) {
        Timber.e(error, "Authentication failed.")
        callback.onFailure()
    }

}
