/*
 * Same launcher lifecycle as AuthActivity, except onCreate and onDestroy stay open. They are
 * marked @CallSuper, so a subclass that overrides them must call super to create and release the
 * launcher. showMessageOnce is final and passes the message to launchSmsValidation. It does
 * nothing after onDestroy, because authManager is null then.
 */
package by.dorrinix.catalog.ui.base.activity

import android.os.Bundle
import androidx.annotation.CallSuper
import app.view.MessageView
import by.dorrinix.authentication.SmsValidationLauncher

abstract class AuthBaseActivity : BaseActivity2(), MessageView {

    private var authManager: SmsValidationLauncher? = null

    @CallSuper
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

    @CallSuper
    override fun onDestroy() {
        authManager?.clearCallbacks()
        authManager = null
        super.onDestroy()
    }

    final override fun showMessageOnce(message: String?) {
        authManager?.launchSmsValidation(this, message)
    }

    abstract fun onAuthReady()

}
