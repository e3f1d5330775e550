/*
 * Shows the top level of the catalog navigation as a list inside a navigation drawer layout. One
 * ViewAnimator switches between a progress bar, an error panel and that list. The presenter comes
 * from the scope provider through moxy and drives the switch by calling showProgress, showError or
 * showNavigation. showNavigation passes the response to a controller whose adapter backs the
 * recycler. onCreate must bind every view before any of these calls, and it throws if the layout
 * lacks one. Clicks on list entries, the toolbar and menu items start other screens.
 */
package by.dorrinix.catalog.screen.categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationClassifier
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationResponse
import by.dorrinix.catalog.screen.categories.controller.NavigationClassifiersController
import by.dorrinix.catalog.screen.search.SearchActivity
import by.dorrinix.catalog.screen.streams.list.StreamsActivity
import by.dorrinix.catalog.screen.subcategories.NavigationElementsActivity
import by.dorrinix.catalog.screen.super_price.AllSuperPricesActivity
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import app.ui.binding.ErrorViewBinding
import di.ScopeProvider
import app.ui.error.ErrorViewHelper
import results.ErrorResultFactory
import moxy.ktx.moxyPresenter
import views.ViewFinder

class NavigationClassifiersActivity: BaseActivity2(), NavigationClassifiersView,
    NavigationClassifiersController.ClassifierListener
{

    // Callers use this to open the screen with a fixed set of intent flags.
    companion object NavigationClassifiersLauncher {
        fun createIntent(context: Context): Intent {
            return Intent(context, NavigationClassifiersActivity::class.java)
                .setFlags(603979776)
        }
    }

    // The presenter is created lazily from this activity's scope, and moxy keeps it across
    // configuration changes.
    private val presenter by moxyPresenter {
        ScopeProvider.scopeOf(this).get(
            NavigationClassifiersPresenter::class,
            null,
            null
        ) as NavigationClassifiersPresenter
    }
    private lateinit var toolbar: Toolbar
    private lateinit var classifiersRecycler: RecyclerView
    private lateinit var errorContainer: NestedScrollView
    private lateinit var progress: ProgressBar
    private lateinit var animator: ViewAnimator
    private lateinit var activityContainer: NavigationDrawerController
    // Assigned only at the end of a successful onCreate; showNavigation uses a safe call, so data
    // that arrives while it is null is not shown.
    private var controller: NavigationClassifiersController? = null

    override fun showProgress() {
        // Comparing first skips a redundant switch when the progress bar is already the displayed
        // child.
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    override fun showError(error: Throwable) {
        if (animator.displayedChild != animator.indexOfChild(errorContainer)) {
            animator.displayedChild = animator.indexOfChild(errorContainer)
        }
        // The switch happens first, then the error panel is filled for this throwable.
        ErrorViewHelper.bindError(this, error)
    }

    override fun showNavigation(navigation: NavigationResponse) {
        if (animator.displayedChild != animator.indexOfChild(classifiersRecycler)) {
            animator.displayedChild = animator.indexOfChild(classifiersRecycler)
        }
        controller?.setData(navigation)
    }

    override fun onClassifierClick(navigationClassifier: NavigationClassifier?) {
        // The clicked classifier goes in as a parcelable extra under navigation_classifier; a null
        // classifier is put as a null extra.
        startActivity(
            Intent(
                this,
                NavigationElementsActivity::class.java
            )
                .putExtra(
                    "navigation_classifier",
                    navigationClassifier as Parcelable?
                )
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent with KEY_EXIT true closes the screen before anything is inflated. onDestroy
        // still runs after this, which is why it checks whether activityContainer was set.
        if (intent.getBooleanExtra("KEY_EXIT", false)) {
            finish()
            return
        }
        val onlinerApplication = application as OnlinerApplication
        activityContainer = NavigationDrawerController().apply {
            activity = this@NavigationClassifiersActivity
        }
        // The drawer controller inflates the screen layout, and every view below is looked up in
        // that inflated root.
        val inflate = activityContainer.inflate(R.layout.activity_navigation)
        // Required views are looked up in order; the first missing one is reported below
        var missingViewId = R.id.animator
        // Each successful lookup moves missingViewId on to the next required view, so on failure
        // it names the first view not found. For example, a layout with the animator and error
        // panel but no progress bar ends with R.id.progress.
        val find = ViewFinder.find(inflate, R.id.animator) as ViewAnimator?
        if (find != null) {
            missingViewId = R.id.error
            val errorRoot = ViewFinder.find(inflate, R.id.error)
            if (errorRoot != null) {
                val errorView: ErrorViewBinding = ErrorViewBinding.bind(errorRoot)
                val progressBar = ViewFinder.find(inflate, R.id.progress) as ProgressBar?
                if (progressBar != null) {
                    val recyclerView = ViewFinder.find(inflate, R.id.recycler) as RecyclerView?
                    if (recyclerView != null) {
                        // The root is cast to LinearLayout, and a root of any other type throws
                        // ClassCastException here.
                        val linearLayout = inflate as LinearLayout
                        val toolbar = ViewFinder.find(inflate, R.id.toolbar)
                        if (toolbar != null) {
                            this.toolbar = toolbar as Toolbar
                            classifiersRecycler = recyclerView
                            errorContainer = errorView.error
                            animator = find
                            progress = progressBar
                            // Retry asks the presenter to load again; the presenter shows progress
                            // only when it has no cached navigation.
                            errorView.retryButton.setOnClickListener { presenter.loadNavigation() }
                            this.toolbar.setNavigationIcon(R.drawable.ic_navigation)
                            setupToolbar(this.toolbar)
                            classifiersRecycler.setHasFixedSize(true)
                            ErrorResultFactory.setupRecycler(classifiersRecycler)
                            classifiersRecycler.addItemDecoration(
                                NavigationClassifiersController.DividerDecoration(
                                    this
                                )
                            )
                            // The controller gets this activity as its listener before its adapter
                            // is attached, so clicks reach the activity from the first bind.
                            controller =
                                NavigationClassifiersController().apply { setListener(this@NavigationClassifiersActivity) }
                            classifiersRecycler.adapter = controller?.adapter
                            // This return is the only exit from the success path; falling through
                            // means a required view was missing.
                            return
                        }
                        missingViewId = R.id.toolbar
                    } else {
                        missingViewId = R.id.recycler
                    }
                } else {
                    missingViewId = R.id.progress
                }
            }
        }
        // The missing view is reported by resource name, and creation stops with an exception.
        val resourceName = inflate.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because the KEY_EXIT path finishes and returns before activityContainer is
        // assigned.
        if (::activityContainer.isInitialized) {
            activityContainer.release()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // This item is consumed by opening the drawer. The search item opens search, and anything
        // else goes to the default handling.
        if (itemId == 16908332) {
            activityContainer.closeDrawer()
            return true
        } else if (itemId != R.id.menu_search) {
            return super.onOptionsItemSelected(item)
        } else {
            // Search opens through the search screen's intent factory, and the event is reported
            // as handled.
            startActivity(SearchActivity.IntentFactory.createIntent(this))
            return true
        }
    }

    override fun onResume() {
        super.onResume()
        // On return to the screen, the drawer contents are refreshed only when the drawer is open.
        activityContainer.refreshIfDrawerOpen()
    }

    // Opens the full super price list with a null second argument.
    override fun onLanriLiaClick() {
        startActivity(AllSuperPricesActivity.createIntent(this, null))
    }

    override fun onStreamNavigationClick() {
        startActivity(Intent(this, StreamsActivity::class.java).setFlags(603979776))
    }
}
