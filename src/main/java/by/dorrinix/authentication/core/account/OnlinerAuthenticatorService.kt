/*
 * A bound service that hands the system AccountAuthenticator's binder. onCreate builds the
 * authenticator before any onBind call, and both methods are final for subclasses.
 */
package by.dorrinix.authentication.core.account

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class OnlinerAuthenticatorService : Service() {
    private lateinit var authenticator: AccountAuthenticator

    final override fun onBind(intent: Intent): IBinder? {
        return authenticator.iBinder
    }

    final override fun onCreate() {
        super.onCreate()
        authenticator = AccountAuthenticator(applicationContext)
    }

}
