package by.dorrinix.catalog.ui.base

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.widget.ViewAnimator
import androidx.annotation.LayoutRes
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.second.GroupStatus
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.gallery.InsetsListener
import com.google.android.material.navigation.NavigationView

/**
 * The navigation drawer of a screen. The screen sets [activity], then inflates its layout through
 * [createView] into the drawer's content area. Drawer state, badges and the account header are
 * kept by an [ActivityContainer]; menu picks open their screen through NavigationMenuAction once the
 * drawer has closed.
 */
class NavigationDrawerController : NavigationView.OnNavigationItemSelectedListener {

    lateinit var activity: Activity

    private var container: ActivityContainer? = null

    /**
     * Lazily looked-up header views, resized by InsetsListener to clear a display cutout.
     */
    class NavigationHeader(header: View) {
        val rootFrame: Lazy<View> = lazy { header.findViewById<View>(R.id.parent) }
        val animator: Lazy<ViewAnimator> = lazy { header.findViewById<ViewAnimator>(R.id.animator_header) }
    }

    /**
     * Sets the drawer layout as the activity's content and inflates [layoutResId] into it. The
     * returned view is the root of that layout.
     */
    fun createView(@LayoutRes layoutResId: Int): View {
        val container = ActivityContainer(activity)
        this.container = container
        val content = container.setupContentView()
        container.navigation?.let { navigation ->
            navigation.setNavigationItemSelectedListener(this)
            val header = NavigationHeader(navigation.getHeaderView(0))
            header.rootFrame.value.setOnApplyWindowInsetsListener(InsetsListener(NAVIGATION_HEADER, header))
        }
        // A screen the header's sign-in covered comes back with its open drawer redrawn for the account now signed in.
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) refreshIfDrawerOpen()
        })
        val view = activity.layoutInflater.inflate(layoutResId, content, false)
        content.addView(view)
        return view
    }

    fun inflate(@LayoutRes layoutResId: Int): View = createView(layoutResId)

    fun inflateContent(@LayoutRes layoutResId: Int): View = createView(layoutResId)

    /**
     * The chosen screen opens only after the close animation ends; the listener removes itself so
     * each pick navigates once.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val drawer = container?.navigationDrawer ?: return false
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                drawer.removeDrawerListener(this)
                NavigationMenuAction(menuItem, this@NavigationDrawerController).run()
            }
        })
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    fun showSelviVex(status: GroupStatus) {
        container?.startMySelviVex(status)
    }

    fun openCatalog() {
        if (activity !is NavigationClassifiersActivity) {
            activity.startActivity(NavigationClassifiersActivity.createIntent(activity))
        }
    }

    fun openDrawer() {
        container?.openDrawer()
    }

    /** The screens call this to show the drawer: their menu button, and the comparison and cart hints before a highlight. */
    fun closeDrawer() {
        container?.openDrawer()
    }

    fun refreshIfDrawerOpen() {
        container?.refreshIfDrawerOpen()
    }

    /** Badges, checked item and header are redrawn when the screen comes back. */
    fun resume() {
        container?.let {
            it.updateCounters()
            it.updateMenuSelection()
            it.updateHeader()
        }
    }

    fun highlightMenuAction(itemId: Int) {
        container?.highlightMenuAction(itemId)
    }

    fun animateMenuItem(itemId: Int) = highlightMenuAction(itemId)

    fun animateBookmarks() = highlightMenuAction(R.id.menu_navigation_bookmarks)

    fun animateComparison() = highlightMenuAction(R.id.menu_navigation_comparison)

    /** Drops the subscriptions, listeners and bindings; call from the activity's onDestroy. */
    fun release() {
        container?.onDestroy()
        container = null
    }

    fun onDestroy() = release()

    fun destroy() = release()

    fun unregisterActivity() = release()

    companion object {
        const val NAVIGATION_HEADER = 2
    }
}
