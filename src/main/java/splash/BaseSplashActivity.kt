/*
 * Base splash activity whose onCreate hands off to the subclass's startMainScreen: immediately on
 * Android 12 (API 31) and above, and after a 300 ms delay posted on the current thread's looper on
 * older versions.
 */
package splash

import android.os.Build
import android.os.Bundle
import android.os.Handler
import by.dorrinix.catalog.ui.base.activity.BaseActivity

abstract class BaseSplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            startMainScreen()
        } else {
            Handler().postDelayed({ startMainScreen() }, 300)
        }
    }

    abstract fun startMainScreen()
}
