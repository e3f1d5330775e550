/*
 * Splash base that calls onSplashFinished about 100 ms after onCreate, leaving subclasses to
 * decide what follows.
 */
package by.dorrinix.catalog.screen.splash

import android.os.Bundle
import android.os.Handler

import by.dorrinix.catalog.ui.base.activity.BaseActivity

abstract class BaseSplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handler() attaches to the current thread's looper, which is the UI thread in onCreate,
        // so the callback runs there.
        Handler().postDelayed({ onSplashFinished() }, 100)
    }

    abstract fun onSplashFinished()
}
