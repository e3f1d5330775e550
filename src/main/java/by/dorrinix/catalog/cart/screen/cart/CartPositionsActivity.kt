/*
 * Cart screen activity that builds its layout inside an ActivityContainer and renders CartContent
 * with Compose. A lifecycle observer is created lazily and registered once in onCreate. The
 * container is destroyed in onDestroy, while onNewIntent swaps in the new intent, destroys the old
 * container and builds a fresh one.
 */
package by.dorrinix.catalog.cart.screen.cart

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseActivity
import by.dorrinix.catalog.core.app.BaseApplication
import by.dorrinix.catalog.ui.base.ActivityContainer

class CartPositionsActivity : BaseActivity() {

    private lateinit var activityContainer: ActivityContainer

    /**
     * NONE skips locking because the value is read only from onCreate on the main thread.
     */
    private val lazyState = lazy(LazyThreadSafetyMode.NONE) {
        CartScreenObserver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupContentView()

        lifecycle.addObserver(lazyState.value)
    }

    override fun onDestroy() {
        super.onDestroy()
        activityContainer.destroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        activityContainer.destroy()
        setupContentView()
    }

    private fun setupContentView() {
        // The screen requires the application to be a BaseApplication.
        application as BaseApplication

        activityContainer =
            ActivityContainer().also { it.attach(this) }

        application as BaseApplication

        (activityContainer.setContentLayout(R.layout.activity_cart) as? ComposeView)
            ?.setContent {
                CartContent(this)
            }
    }

    companion object
}
