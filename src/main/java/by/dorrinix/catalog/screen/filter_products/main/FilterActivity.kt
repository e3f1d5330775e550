/*
 * Runs the product filter screen. A presenter built from the launching intent's extras drives the
 * screen through the view interface, and the screen swaps the filter list, the sort page and the
 * facet pages in one container. A ViewAnimator switches between progress, error and content. While
 * the screen is resumed, facet row changes arrive on the Otto bus; they push the visible facet
 * page's input into the filter model and reload the product count, which is shown in the status
 * bar at the bottom. The status bar, and back on an empty stack, both go through the overridden
 * finish(), which asks the presenter to apply the filters. The presenter then ends the screen
 * through finishWithChanges or finishWithoutChanges. Both companion factories mark the screen as
 * super price.
 */
package by.dorrinix.catalog.screen.filter_products.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import animation.hideAnimated
import eventbus.EventBus
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.BooleanFacet
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryFacet
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryRangeFacet
import by.dorrinix.catalog.core.backend.entity.facet.Facet
import by.dorrinix.catalog.core.backend.entity.facet.FacetType
import by.dorrinix.catalog.core.backend.entity.facet.NumberRangeFacet
import by.dorrinix.catalog.core.backend.entity.facet.TreeFacet
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.OrderField
import by.dorrinix.catalog.core.backend.entity.product.OrderRule
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.event.Events
import by.dorrinix.catalog.core.event.FacetsStateChangedEvent
import by.dorrinix.catalog.core.event.SomeFilterChangedEvent
import by.dorrinix.catalog.screen.filter_products.facet.FilterFacetFragment
import by.dorrinix.catalog.screen.filter_products.filters.FiltersFragment
import by.dorrinix.catalog.screen.filter_products.filters.SortFragment
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher

import com.google.android.material.appbar.AppBarLayout
import com.squareup.otto.Subscribe

import app.ui.binding.ErrorViewBinding
import app.ui.error.ErrorViewHelper
import screen.events.FiltersUpdatedEvent
import intents.IntentExtras
import androidx.viewbinding.ViewBindings
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import plurals.pluralIde as quantityString
import app.search.SearchFilterListener
import ui.util.gone
import ui.util.show

/**
 * Implements FiltersView for the presenter and SearchFilterListener so pages can set the toolbar
 * title and subtitle.
 */
class FilterActivity : BaseActivity2(), FiltersView, SearchFilterListener {

    /**
     * The block runs when moxy creates the presenter, so the intent extras are read then, not on
     * every onCreate. The presenter's fields must be set before filterCatalogModel.initialize,
     * which receives them.
     */
    internal val presenter by moxyPresenter {
        get<FiltersPresenter>().apply {
            // Intents from createEdit carry no schema extra, so the category there comes from
            // whatever IntentExtras returns for a missing key.
            category = IntentExtras.getParcelable(intent, SCHEMA_EXTRA, ProductCategory::class.java)
            // createIntent always puts this key, even with a null element, so the hasExtra check
            // passes for every intent built by that factory.
            navigationElement = if (intent.hasExtra(NAVIGATION_ELEMENT_EXTRA)) {
                IntentExtras.getParcelable(intent, NAVIGATION_ELEMENT_EXTRA, NavigationElement::class.java)
            } else {
                null
            }
            // Int.MIN_VALUE marks a missing count, as in createEdit intents.
            count = intent.getIntExtra(COUNT_EXTRA, Int.MIN_VALUE)

            // filterType falls back to CATALOG_PRODUCTS and the super price flag to false when the
            // intent lacks them.
            filterCatalogModel.initialize(
                category, navigationElement, filterType,
                intent.getBooleanExtra(SUPER_PRICE_EXTRA, false),
                intent.getStringExtra(SUPER_PRICE_GROUP_EXTRA)
            )
        }
    }

    /**
     * Every lateinit view below is assigned in onCreate after setContentView. Touching one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var status: TextView
    internal lateinit var toolbar: Toolbar
    private lateinit var toolbarProgress: MaterialProgressBar
    internal lateinit var searchPlate: CardView
    lateinit var search: EditText
    internal lateinit var close: ImageView
    private lateinit var animator: ViewAnimator
    private lateinit var errorContent: NestedScrollView
    private lateinit var progress: ProgressBar
    private lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bindings are looked up by hand. Each lookup throws a NullPointerException naming the
        // missing resource, so a layout without any of these ids fails here at start.
        val source = layoutInflater.inflate(R.layout.activity_filter, null, false)
        val animator = (ViewBindings.findChildViewById<View>(source, R.id.animator) as ViewAnimator?)
            ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.animator))
        val appbar = (ViewBindings.findChildViewById<View>(source, R.id.appbar) as AppBarLayout?)
            ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.appbar))
        val container = (ViewBindings.findChildViewById<View>(source, R.id.container) as FrameLayout?)
            ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.container))
        val error = ViewBindings.findChildViewById<View>(source, R.id.error)
            ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.error))
        val errorViewBinding = ErrorViewBinding.bind(error)
        val layoutStatus = (ViewBindings.findChildViewById<View>(source, R.id.layout_status) as LinearLayout?)
            ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.layout_status))
        val progress = (ViewBindings.findChildViewById<View>(source, R.id.progress) as ProgressBar?)
            ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.progress))
        val searchPlate = ViewBindings.findChildViewById<View>(source, R.id.searchPlate)
            ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.searchPlate))
        // close and search are looked up inside searchPlate, not inside the whole layout, so they
        // must be its children.
        val close = (ViewBindings.findChildViewById<View>(searchPlate, R.id.close) as ImageView?)
            ?: throw NullPointerException("Missing required view with ID: " + searchPlate.resources.getResourceName(R.id.close))
        val search = (ViewBindings.findChildViewById<View>(searchPlate, R.id.search) as EditText?)
            ?: throw NullPointerException("Missing required view with ID: " + searchPlate.resources.getResourceName(R.id.search))
        // searchPlate must be a CardView in the layout, or this cast throws ClassCastException.
        val cardView = (searchPlate as CardView)
        val container2 = (ViewBindings.findChildViewById<View>(source, R.id.snackbarContent) as CoordinatorLayout?)
            ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.snackbarContent))
        val fragmentContainerView = (ViewBindings.findChildViewById<View>(source, R.id.test) as FrameLayout?)
            ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.test))
        val textStatus = (ViewBindings.findChildViewById<View>(source, R.id.text_status) as TextView?)
            ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.text_status))
        // The toolbar_container id must point at a Toolbar, which later receives the title,
        // subtitle and scroll flags.
        val toolbarContainer = (ViewBindings.findChildViewById<View>(source, R.id.toolbar_container)
            ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.toolbar_container))) as Toolbar
        val progressBar = (ViewBindings.findChildViewById<View>(source, R.id.toolbarProgress) as MaterialProgressBar?)
            ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.toolbarProgress))
        // The root of activity_filter must be a CoordinatorLayout for this cast.
        setContentView(source as CoordinatorLayout)
        status = textStatus
        toolbar = toolbarContainer
        toolbarProgress = progressBar
        this.searchPlate = cardView
        this.search = search
        this.close = close
        this.animator = animator
        errorContent = errorViewBinding.error
        this.progress = progress
        this.container = container
        // Tapping the status bar goes through the overridden finish(), so it saves facet input and
        // applies the filters instead of closing outright.
        layoutStatus.setOnClickListener { finish() }
        // Retry only reloads the product count. The presenter decides which of the animator's
        // children to show next.
        errorViewBinding.retryButton.setOnClickListener { presenter.loadProductCount() }
        this.close.setOnClickListener { collapseSearch() }
        // The facet pages add their own watchers for the search itself; this one only shows or
        // hides the close button.
        this.search.addTextChangedListener(CallbackTextWatcher(onTextChangedCallback = SearchTextChangedHandler(this)))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Starts with the search plate hidden, its text cleared and the toolbar's scroll flags
        // reset to 0.
        collapseSearch()
    }

    // The facet pages' rows post their changes on the Otto bus; the screen listens while it is in front.
    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means the @Subscribe methods run only
        // while the screen is resumed.
        Events.EventsBusHolder.bus.register(this)
    }

    override fun onPause() {
        // Unregisters before super.onPause so no bus event is delivered during the pause.
        Events.EventsBusHolder.bus.unregister(this)
        super.onPause()
    }

    /** A facet page's row changed a value: the page's input goes into the filter and the count is reloaded. */
    @Subscribe
    fun onSomeFilterChanged(event: SomeFilterChangedEvent) {
        // The save must come first so that the reloaded count reflects the row that just changed.
        saveFacetsData()
        presenter.loadProductCount()
    }

    /** A range page's typed range replaced its ticked rows and went into the filter: the count is reloaded. */
    @Subscribe
    fun onFacetsStateChanged(event: FacetsStateChangedEvent) {
        presenter.loadProductCount()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                // Home is handled as a back press and consumed by returning true.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            R.id.action_delete -> {
                with(presenter) {
                    // Clears the whole filter, announces it on the app's EventBus (a different bus
                    // from the Otto one registered in onResume), then reloads the count. The reset
                    // dialog's yes button runs the same three steps.
                    filterCatalogModel.clear()
                    EventBus.post(FiltersUpdatedEvent())
                    loadProductCount()
                }
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * A null order opens nothing. Otherwise the sort page gets the current order and the orders
     * allowed for this filter type.
     */
    fun showSortOrders(orders: Order?) {
        if (orders != null) {
            // The when is an expression over the FilterType enum with no else branch, so any new
            // FilterType value needs a branch here before the code compiles. CATALOG_PRODUCTS and
            // SUPER_PRICE offer the same five orders. Second offers start with the DEFAULT order.
            val availableOrders = when (filterType) {
                FilterType.CATALOG_PRODUCTS -> arrayListOf(
                        Order(OrderField.RATING, OrderRule.DESCENDING),
                        Order(OrderField.PRICE, OrderRule.ASCENDING),
                        Order(OrderField.PRICE, OrderRule.DESCENDING),
                        Order(OrderField.DATE, OrderRule.DESCENDING),
                        Order(OrderField.REVIEWS_RATING, OrderRule.DESCENDING))
                FilterType.CATALOG_SECOND_OFFERS -> arrayListOf(
                        Order(OrderField.DEFAULT, OrderRule.DEFAULT),
                        Order(OrderField.LAST_UP, OrderRule.DESCENDING),
                        Order(OrderField.PRICE, OrderRule.ASCENDING),
                        Order(OrderField.PRICE, OrderRule.DESCENDING),
                        Order(OrderField.CREATED_AT, OrderRule.DESCENDING))
                FilterType.SUPER_PRICE -> arrayListOf(
                    Order(OrderField.RATING, OrderRule.DESCENDING),
                    Order(OrderField.PRICE, OrderRule.ASCENDING),
                    Order(OrderField.PRICE, OrderRule.DESCENDING),
                    Order(OrderField.DATE, OrderRule.DESCENDING),
                    Order(OrderField.REVIEWS_RATING, OrderRule.DESCENDING))
            }

            val args = Bundle().apply {
                putParcelable("KEY_CURRENT_ORDER", orders)
                putParcelableArrayList("KEY_ORDERS", availableOrders)
            }

            val fragment = SortFragment().apply { arguments = args }
            // The sort page goes on the back stack, so back returns to the filter list instead of
            // finishing.
            showFragment(fragment, true, SortFragment::class.java.name)
        }
    }

    /**
     * Picks the argument key from facet.type and casts the facet to the matching class. A facet
     * whose type and class disagree throws ClassCastException, and any other type throws
     * RuntimeException.
     */
    override fun showFacet(facet: Facet) {
        val lanriLia = intent.getBooleanExtra(SUPER_PRICE_EXTRA, false)

        val args = Bundle()
        val fragment = FilterFacetFragment()

                    when (facet.type) {
                        FacetType.DICTIONARY -> {
                            args.putParcelable("KEY_FACET_DICTIONARY", facet as DictionaryFacet)
                        }
                        FacetType.NUMBER_RANGE -> {
                            args.putParcelable("KEY_FACET_NUMBER_RANGE", facet as NumberRangeFacet)
                        }
                        FacetType.DICTIONARY_RANGE -> {
                            args.putParcelable("KEY_FACET_DICTIONARY_RANGE", facet as DictionaryRangeFacet)
                        }
                        FacetType.BOOLEAN -> {
                            args.putParcelable("KEY_FACET_BOOLEAN", facet as BooleanFacet)
                        }
                        FacetType.TREE -> {
                            args.putParcelable("KEY_FACET_TREE", facet as TreeFacet)
                        }
                        else -> throw RuntimeException("Unsupported facet type, sorry about that.")
                    }

        // The page also gets the intent's super price flag, which defaults to false.
        args.putBoolean("KEY_SUPER_PRICE", lanriLia)
        fragment.arguments = args

        showFragment(fragment, true, FilterFacetFragment::class.java.name)
    }

    /**
     * Switches the animator to the full-screen progress only if another child is showing.
     */
    override fun showProgress() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.setDisplayedChild(animator.indexOfChild(progress))
        }
    }

    /**
     * Shows the error child, then lets ErrorViewHelper fill it from the throwable. The retry
     * button wired in onCreate reloads the count.
     */
    override fun showError(throwable: Throwable) {
        if (animator.displayedChild != animator.indexOfChild(errorContent)) {
            animator.setDisplayedChild(animator.indexOfChild(errorContent))
        }
        ErrorViewHelper.bindError(this, throwable)
    }

    fun showFilters() {
        // The filter list is the base page and is not added to the back stack, so back on it finds
        // an empty stack and finishes.
        showFragment(FiltersFragment(), false, FiltersFragment::class.java.name)
    }

    override fun showLoading() {
        // This is the small toolbar progress, separate from the animator's full-screen progress.
        toolbarProgress.show()
    }

    override fun hideLoading() {
        toolbarProgress.hideAnimated()
    }

    override fun showContent() {
        if (animator.displayedChild != animator.indexOfChild(container)) {
            animator.setDisplayedChild(animator.indexOfChild(container))
        }
    }

    /**
     * Skipped unless the lifecycle is at least RESUMED. Otherwise it walks every fragment and
     * makes each attached, visible facet page write its adapter state into the filter.
     */
    fun saveFacetsData() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is FilterFacetFragment) {
                    if (fragment.isAttachedAndVisible) {
                        fragment.applyAdapterToFilter()
                    }
                }
            }
        }
    }

    fun goBack() {
        // Routes through the back dispatcher, the same way as the home button.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun finishWithChanges() {
        // Sets RESULT_OK with an empty intent, then calls super.finish() to skip the overridden
        // finish.
        setResult(Activity.RESULT_OK, Intent())
        super.finish()
    }

    override fun finishWithoutChanges() {
        // No result is set, so the caller gets the Activity default, RESULT_CANCELED.
        super.finish()
    }

    /**
     * Closing never happens here directly: the open facet page's input goes into the filter, then
     * the presenter applies the filters and calls finishWithChanges or finishWithoutChanges, which
     * use super.finish(). Those two must not call finish(), or they would loop back into applyFilters.
     */
    override fun finish() {
        saveFacetsData()
        presenter.applyFilters()
    }

    /**
     * Sets the toolbar's scroll flags to 0, hides the search plate and clears the text. Clearing
     * the text also fires the watcher added in onCreate.
     */
    fun collapseSearch() {
        val searchPanelLayoutParams = toolbar.layoutParams as AppBarLayout.LayoutParams
        searchPanelLayoutParams.scrollFlags = 0

        searchPlate.gone()
        search.setText(null)
    }

    override fun handleBack() {
        // A sort or facet page on the back stack is popped, which is asynchronous. With an empty
        // stack the screen goes through finish(), which applies the filters.
        if (supportFragmentManager.backStackEntryCount != 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
        // Runs in both branches, so every back press leaves the search collapsed and empty.
        collapseSearch()
    }

    /**
     * Read from the intent on each access. A missing or non-FilterType extra yields
     * CATALOG_PRODUCTS.
     */
    val filterType: FilterType
        get() = IntentExtras.getSerializable(intent, FILTER_TYPE_EXTRA, FilterType::class.java) as? FilterType
            ?: FilterType.CATALOG_PRODUCTS

    @SuppressLint("SetTextI18n")
    override fun showCount(count: Int) {
        // Only an exact zero shows the "not found" text. Any other value, negative ones included,
        // takes the label branch. This branch disables status.
        if (count.toInt() == 0) {
            // CATALOG_PRODUCTS and SUPER_PRICE share the no products text. Second offers have
            // their own.
            when (filterType) {
                FilterType.CATALOG_PRODUCTS -> status.text = getString(R.string.text_filter_no_products_found)
                FilterType.CATALOG_SECOND_OFFERS -> status.text = getString(R.string.text_filter_no_second_offers_found)
                FilterType.SUPER_PRICE -> status.text = getString(R.string.text_filter_no_products_found)
            }
            status.isEnabled = false
        } else {
            // For example, count 3 under CATALOG_PRODUCTS passes 3 and the four product label ids
            // to quantityString, and its result fills the %s of the format.
            val label = when (filterType) {
                FilterType.CATALOG_PRODUCTS -> String.format("Показать %s", quantityString(count,
                    R.string.label_products_one,
                    R.string.label_products_two,
                    R.string.label_products_five,
                    R.string.label_products_zero))
                FilterType.CATALOG_SECOND_OFFERS -> String.format("Показать %s", quantityString(count,
                    R.string.label_second_offers_count_one,
                    R.string.label_second_offers_count_two,
                    R.string.label_second_offers_count_five,
                    R.string.label_second_offers_count_zero))
                FilterType.SUPER_PRICE -> String.format("Показать %s", quantityString(count,
                    R.string.label_products_one,
                    R.string.label_products_two,
                    R.string.label_products_five,
                    R.string.label_products_zero))
            }
            // Re-enables status after a zero count had disabled it.
            status.text = label
            status.isEnabled = true
        }
    }

    fun showSubtitle(subtitle: CharSequence?) {
        // Set by onTextChanged and shown under the toolbar title.
        toolbar.subtitle = subtitle
    }

    fun showTitle(title: String?) {
        toolbar.title = title
    }

    /** Puts [fragment] into the container; the sort and facet screens go on the back stack. */
    private fun showFragment(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        // replace removes whatever page the container held. The class name serves both as the
        // fragment tag and as the back stack entry name. commit() runs the change later, not at
        // once.
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commit()
    }

    override fun setSortOrder(order: Order) {
        // The order here is non-null, so the sort page always opens.
        showSortOrders(order)
    }

    /** The facets' load has ended: the container takes the place of the progress. */
    override fun hideProgress() {
        // Goes through showContent's check, so the switch happens only if the container is not
        // already shown.
        showContent()
    }

    /** The presenter calls this once the facets have loaded: the filter list is shown. */
    override fun showFacetsError() {
        showFilters()
    }

    /** Asks before the whole filter is cleared; yes does what the toolbar's delete action does. */
    override fun showResetDialog() {
        // The dialog is built from this activity. Cancel has no listener and only dismisses it.
        AlertDialog.Builder(this)
            .setMessage(R.string.text_filter_reset_question)
            .setPositiveButton(R.string.action_filter_reset) { _, _ ->
                presenter.filterCatalogModel.clear()
                EventBus.post(FiltersUpdatedEvent())
                presenter.loadProductCount()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The pages report their title here (sort, filter) and the filter list its subtitle. */
    override fun onQueryChanged(query: String) {
        showTitle(query)
    }

    override fun onTextChanged(query: CharSequence) {
        // Puts the text into the toolbar subtitle, as the filter list reports it.
        showSubtitle(query)
    }

    /**
     * The extra keys stay private, so intents must come from these factories. REQUEST_FILTER is
     * public for callers to use as a request code.
     */
    companion object IntentFactory {
        private const val NAVIGATION_ELEMENT_EXTRA = "navigation_element"
        private const val SCHEMA_EXTRA = "schema"
        private const val COUNT_EXTRA = "count"
        private const val FILTER_TYPE_EXTRA = "filter_type"
        private const val SUPER_PRICE_EXTRA = "super_price"
        private const val SUPER_PRICE_GROUP_EXTRA = "super_price_group"
        const val REQUEST_FILTER = 1

        /** The super price filter for the filter already stored: no category, count or group. */
        fun createEdit(context: Context): Intent {
            // FLAG_ACTIVITY_SINGLE_TOP makes Android reuse an instance already on top of the task
            // instead of starting a second one.
            return Intent(context, FilterActivity::class.java).apply {
                putExtra(FILTER_TYPE_EXTRA, FilterType.SUPER_PRICE)
                putExtra(SUPER_PRICE_EXTRA, true)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }

        /**
         * Puts every extra the presenter block reads, including a possibly null navigation
         * element, group and category. The count passed here replaces the Int.MIN_VALUE default.
         */
        fun createIntent(context: Context, count: Int, lanriLiaGroup: String?, navigationElement: NavigationElement?, category: ProductCategory?): Intent {
            return Intent(context, FilterActivity::class.java).apply {
                putExtra(COUNT_EXTRA, count)
                putExtra(FILTER_TYPE_EXTRA, FilterType.SUPER_PRICE)
                putExtra(SUPER_PRICE_EXTRA, true)
                putExtra(NAVIGATION_ELEMENT_EXTRA, navigationElement)
                putExtra(SUPER_PRICE_GROUP_EXTRA, lanriLiaGroup)
                putExtra(SCHEMA_EXTRA, category)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
