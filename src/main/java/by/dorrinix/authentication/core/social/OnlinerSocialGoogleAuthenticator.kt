/*
 * Runs Google sign-in and reports the result to a Callback. The sign-in options are built once at
 * construction from the defaults and the server client id in the shared config. startLogin builds
 * an API client bound to the activity's lifecycle and starts the sign-in intent with request code
 * 100. onActivityResult rebuilds a GoogleSignInResult from the returned extras and maps it to a
 * token, a cancel or a failure.
 */
package by.dorrinix.authentication.core.social

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import by.dorrinix.authentication.config.GoogleAuthConfig
import by.dorrinix.authentication.core.entity.SocialType

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.internal.zzf
import com.google.android.gms.auth.api.signin.internal.zzi
import com.google.android.gms.base.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.LifecycleActivity
import com.google.android.gms.common.api.internal.zaaz

import java.util.ArrayList
import java.util.HashSet
import java.util.Objects

class OnlinerSocialGoogleAuthenticator(
        private val callback: OnlinerSocialAuthenticator.Callback
) : OnlinerSocialAuthenticator, GoogleApiClient.OnConnectionFailedListener {

    companion object {
        /**
         * Read only in init, so it must be assigned before an authenticator is constructed. Later
         * changes do not affect existing instances.
         */
        @JvmField
        var config: GoogleAuthConfig? = null
    }

    override val type: SocialType = SocialType.GOOGLE

    private val signInOptions: GoogleSignInOptions

    init {
        // The default options are copied field by field, so the shared default object itself is
        // never modified.
        val defaultOptions = GoogleSignInOptions.l
        Objects.requireNonNull(defaultOptions, "null reference")
        val scopes = HashSet(defaultOptions.t)
        val previousServerClientId = defaultOptions.y
        val account = defaultOptions.u
        val hostedDomain = defaultOptions.z
        val extensions = GoogleSignInOptions.b1(defaultOptions.A)
        val sessionId = defaultOptions.B

        val serverClientId = config?.serverClientId
        R.string.i(serverClientId)
        // Fails with the given message if the defaults already carry a different server client id.
        // A null previous id, or the same id, passes.
        R.string.e(previousServerClientId == null || previousServerClientId == serverClientId,
                "two different server client ids provided")
        scopes.add(GoogleSignInOptions.n)

        val authCodeClientId = config?.serverClientId
        R.string.i(authCodeClientId)
        R.string.e(serverClientId == null || serverClientId == authCodeClientId,
                "two different server client ids provided")

        // When scope q is present, scope p is dropped from the set.
        if (scopes.contains(GoogleSignInOptions.q)) {
            val replacedScope = GoogleSignInOptions.p
            if (scopes.contains(replacedScope)) {
                scopes.remove(replacedScope)
            }
        }
        // Scope o is added when no account is preset or when any scopes remain.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.o)
        }
        // Built once per instance and reused by every startLogin call.
        signInOptions = GoogleSignInOptions(3, ArrayList(scopes), account, true, true, false,
                authCodeClientId, hostedDomain, extensions, sessionId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            // Only code 100, the one startLogin uses, is interpreted. Every other request code
            // reports a failure, so the host should forward only this provider's results here.
            100 -> {
                // With no data the result uses Status.n. An account in the extras yields Status.l
                // whatever status was sent. With no account, the sent status is used, or Status.n
                // if none was sent.
                val result = if (data == null) {
                    GoogleSignInResult(null, Status.n)
                } else {
                    val status = data.getParcelableExtra<Status>("googleSignInStatus")
                    val account = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                    if (account == null) {
                        GoogleSignInResult(null, status ?: Status.n)
                    } else {
                        GoogleSignInResult(account, Status.l)
                    }
                }

                // A successful status with a null account or a null account.r is still reported as
                // a failure.
                if (result.l.a1() == true) {
                    result.m?.r?.let {
                        callback.onTokenReceived(it)
                    } ?: kotlin.run {
                        callback.onFailure()
                    }
                } else {
                    when (result.l?.r) {
                        // Status code 12501 is reported as a cancel. Any other unsuccessful code
                        // is reported as a failure.
                        12501 -> {
                            callback.cancel()
                        }
                        else -> {
                            callback.onFailure()
                        }
                    }
                }
            }
            else -> {
                callback.onFailure()
            }
        }
    }

    /**
     * The client is bound to the activity's lifecycle and uses this object as its
     * connection-failure listener. The sign-in client is then looked up by Auth.b, checked, and
     * used to build the intent that is started with code 100.
     */
    override fun startLogin(activity: FragmentActivity) {
        val builder = GoogleApiClient.Builder(activity)
        val lifecycleActivity = LifecycleActivity(activity)
        R.string.e(true, "clientId must be non-negative")
        builder.i = 0
        builder.j = this
        builder.h = lifecycleActivity
        builder.a(Auth.f, signInOptions)
        val googleApiClient = builder.b() as zaaz

        val context = googleApiClient.f
        val signInClient = googleApiClient.o[Auth.b]
        R.string.m(signInClient, "Appropriate Api was not requested.")
        val signInIntent = zzi.a(context, (signInClient as zzf).G)

        activity.startActivityForResult(signInIntent, 100)
    }

    /**
     * A connection failure ends the attempt with onFailure, independent of onActivityResult.
     */
    override fun onConnectionFailed(result: ConnectionResult) {
        callback.onFailure()
    }
}
