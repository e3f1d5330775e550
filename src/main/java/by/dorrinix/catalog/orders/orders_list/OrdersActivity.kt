/*
 * Shows the orders list in a ComposeView inflated through an ActivityContainer, with the content
 * gated on login. onCreate builds the container, inflates activity_orders, and sets OrdersContent
 * at once for a logged-in session or later from the requireLogin callback. onDestroy releases the
 * container.
 */
package by.dorrinix.catalog.orders.orders_list

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseActivity
import by.dorrinix.catalog.core.app.BaseApplication
import by.dorrinix.catalog.core.model.AccountModel
import by.dorrinix.catalog.ui.base.ActivityContainer
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class OrdersActivity : BaseActivity() {
    companion object

    /**
     * Created on first access in onCreate; the synchronized lazy guards creation if another thread
     * reads it.
     */
    private val sessionHolder: AccountModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OrdersSessionFactory(activity = this).create()
    }

    lateinit var activityContainer: ActivityContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The container only works inside a BaseApplication
        application as BaseApplication
        activityContainer = ActivityContainer()
        activityContainer.activity = this
        application as BaseApplication
        // Null when the inflated root is not a ComposeView, and then no content is set in either
        // branch.
        val rootView = activityContainer.inflate(R.layout.activity_orders) as? ComposeView

        if (sessionHolder.session.isLoggedIn()) {
            rootView?.setContent { OrdersContent() }
        } else {
            sessionHolder.requireLogin(this) { rootView?.setContent { OrdersContent() } }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityContainer.release()
    }
}
