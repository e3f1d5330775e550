/*
 * Forwards activity results to the Facebook provider's callback manager, which dispatches them to
 * that provider's registered callback.
 */
package app.auth.provider

import android.content.Intent
import com.facebook.CallbackManager

class ActivityResultForwarder(private val provider: FacebookAuthProvider) : CallbackManager {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        provider.callbackManager.onActivityResult(requestCode, resultCode, data)
        // Reports every result as handled, whatever the inner manager returns.
        return true
    }
}
