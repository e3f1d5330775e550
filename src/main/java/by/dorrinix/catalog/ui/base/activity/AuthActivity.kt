/*
 * Base activity that owns an SmsValidationLauncher for its life. onCreate creates the launcher and
 * registers a callback that calls the subclass's onAuthReady, and onDestroy clears the callbacks
 * and releases it. showMessageOnce does not show text: it passes the message to
 * launchSmsValidation. onDestroy is final, so subclasses cannot add their own teardown.
 */
package by.dorrinix.catalog.ui.base.activity

import android.os.Bundle
import app.view.MessageView
import by.dorrinix.authentication.SmsValidationLauncher

abstract class AuthActivity : BaseActivity2(), MessageView {

    private var authManager: SmsValidationLauncher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authManager = SmsValidationLauncher(this)
        authManager?.setCallbacks(
            {
                onAuthReady()
            },
            null
        )
    }

    final override fun onDestroy() {
        authManager?.clearCallbacks()
        authManager = null
        super.onDestroy()
    }

    final override fun showMessageOnce(message: String?) {
        // After onDestroy, authManager is null and this call does nothing.
        authManager?.launchSmsValidation(this, message)
    }

    abstract fun onAuthReady()

}
