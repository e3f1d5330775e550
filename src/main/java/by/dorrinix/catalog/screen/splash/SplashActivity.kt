/*
 * Routes out of the splash screen. A promotion launch with a url opens the router above the
 * classifiers screen, any other launch opens the main screen, and the splash then finishes.
 */
package by.dorrinix.catalog.screen.splash

import android.content.Intent
import androidx.core.app.TaskStackBuilder
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.router.RouterActivity
import splash.BaseSplashActivity

class SplashActivity : BaseSplashActivity() {
    override fun startMainScreen() {
        if (!isFinishing) {
            if (intent.getStringExtra("event") == "catalog.promotion") {
                // Without a url nothing is started, yet the splash still finishes.
                intent.getStringExtra("url")?.let {
                    // Putting the classifiers screen first makes Back from the router return to
                    // it.
                    TaskStackBuilder.create(this)
                        .addNextIntent(Intent(this, NavigationClassifiersActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                        .addNextIntent(RouterActivity.createIntent(this, it))
                        .startActivities()
                }
            } else {
                startActivity(MainScreenActivity.createIntent(this))
            }
            finish()
        }
    }
}
