/*
 * Runs Google sign-in and reports the ID token, or a failure, through AuthProvider.Callback.
 * Sign-in options are built once at construction from the shared config, so config must be set
 * before an instance is created. login registers an activity-result launcher and starts the
 * sign-in intent with it. The returned result goes to screenEventRouter, which reads the account
 * from it.
 */
package app.auth.provider

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import by.dorrinix.authentication.config.GoogleAuthConfig
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import logging.ErrorLogger
import social.SocialNetwork

class GoogleAuthProvider(private val callback: AuthProvider.Callback) : AuthProvider {

    private val screenEventRouter = ActivityResultCallback<ActivityResult> { result ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        // On ApiException (also when the user backs out of the account picker) the failure is logged
        // and reported, as the other providers report theirs.
        try {
            val account = task.getResult(ApiException::class.java)
            // A null account or a null ID token is passed on as an empty string, not reported as a
            // failure.
            callback.onIdTokenReceived(account?.idToken ?: "")
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            ErrorLogger.logError("signInResult:failed code=" + e.statusCode, e)
            callback.onFailure()
        }
    }

    override val type: SocialNetwork = SocialNetwork.GOOGLE

    private val signInOptions: GoogleSignInOptions

    init {
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        // With no config, both the server auth code and the ID token are requested with an empty
        // client ID.
        builder.requestServerAuthCode(config?.serverClientId ?: "", false)
        builder.requestEmail()
        builder.requestIdToken(config?.serverClientId ?: "")
        signInOptions = builder.build()
    }

    override fun login(activity: FragmentActivity) {
        val signInClient = GoogleSignIn.getClient(activity, signInOptions)
        // Each login call registers a new launcher with the activity.
        val launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            screenEventRouter
        )
        launcher.launch(signInClient.signInIntent)
    }

    companion object {
        /**
         * Read only in init, so a change here affects only instances created afterwards.
         */
        var config: GoogleAuthConfig? = null
    }
}
