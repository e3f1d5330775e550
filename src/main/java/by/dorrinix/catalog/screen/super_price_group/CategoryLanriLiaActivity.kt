/*
 * Shows the products of one super-price group as a paged list. The group and an optional
 * navigation element come from the launching intent, and the group's slug is handed to the
 * presenter as its query. onCreate builds the layout through the navigation-drawer wrapper and
 * checks that each required view is present. It then wires the Epoxy controller, the load-more
 * scroll listener and the filter button to the same RecyclerView. The presenter drives the screen
 * through the view callbacks, which switch a ViewAnimator between list, progress, error and empty
 * children, while row events from the controller go back to the presenter.
 */
package by.dorrinix.catalog.screen.super_price_group

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesActivity
import by.dorrinix.catalog.screen.filter_products.main.FilterActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.super_price.controller.AllSuperPricesController
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.core.common.widget.OnlinerExtendedFabButton

import catalog.product.offer.ProductEntity

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.google.android.material.appbar.AppBarLayout

import analytics.EcommerceTracker

import app.ui.binding.ErrorViewBinding
import app.ui.error.ErrorViewHelper

import util.ViewUtils

import ui.extensions.getParcelableCompat

import moxy.ktx.moxyPresenter

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

import ui.pagination.LoadMoreScrollListener
import ui.util.gone
import ui.util.show as visible

import logging.Logger

/**
 * Acts as the presenter's view and as the controller's row listener, and passes itself three times
 * to the controller's constructor.
 */
class CategoryLanriLiaActivity : BaseActivity2(), LanriLiaGroupView,
    CategoryLanriLiaController.ProductsListener {

    /**
     * The factory runs only when Moxy has to create the presenter, so query and navigation element
     * are seeded from the intent at that point; onNewIntent sets them again for later intents.
     */
    internal val presenter by moxyPresenter {
        get<CategoryLanriLiaPresenter>().apply {
            query = lanriLiaGroup?.slug
            navigationElement = intent.getParcelableCompat(NAVIGATION_ELEMENT, NavigationElement::class.java)
        }
    }

    private val accountModel: AccountModel by inject()

    private lateinit var toolbar: Toolbar
    private lateinit var superPricesList: RecyclerView
    private lateinit var filterButton: OnlinerExtendedFabButton
    private lateinit var errorContainer: NestedScrollView
    private lateinit var progress: ProgressBar
    private lateinit var animator: ViewAnimator
    private lateinit var emptyContainer: ConstraintLayout

    private var controller: CategoryLanriLiaController? = null
    private var scrollTracker: LoadMoreScrollListener? = null

    private lateinit var activityContainer: NavigationDrawerController

    /**
     * Re-read from the current intent on every access; it is null when the extra is missing, which
     * leaves the query null and the title unset.
     */
    private val lanriLiaGroup: LanriLiaGroup?
        get() = intent.getParcelableCompat(SUPER_PRICE_GROUP, LanriLiaGroup::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both casts fail fast when the screen runs outside OnlinerApplication
        application as OnlinerApplication
        activityContainer = NavigationDrawerController().apply {
            activity = this@CategoryLanriLiaActivity
        }
        application as OnlinerApplication

        // The drawer controller inflates the screen layout, and every lookup below searches inside
        // the view it returns.
        val contentView = activityContainer.createView(R.layout.activity_category_super_price)
        val animatorView = ViewBindings.findChildViewById<ViewAnimator>(contentView, R.id.animator)
            ?: throw missingView(contentView, R.id.animator)
        // Looked up only so a missing app bar fails here; the result is not kept.
        ViewBindings.findChildViewById<AppBarLayout>(contentView, R.id.appbar)
            ?: throw missingView(contentView, R.id.appbar)
        val buttonAction = ViewBindings.findChildViewById<OnlinerExtendedFabButton>(contentView, R.id.button_action)
            ?: throw missingView(contentView, R.id.button_action)
        // The empty-state image, message and title lookups only check presence and are not stored.
        ViewBindings.findChildViewById<ImageView>(contentView, R.id.empty_image)
            ?: throw missingView(contentView, R.id.empty_image)
        ViewBindings.findChildViewById<TextView>(contentView, R.id.empty_message)
            ?: throw missingView(contentView, R.id.empty_message)
        val emptyState = ViewBindings.findChildViewById<ConstraintLayout>(contentView, R.id.empty_state)
            ?: throw missingView(contentView, R.id.empty_state)
        ViewBindings.findChildViewById<TextView>(contentView, R.id.empty_title)
            ?: throw missingView(contentView, R.id.empty_title)
        val errorView = ViewBindings.findChildViewById<View>(contentView, R.id.error)
            ?: throw missingView(contentView, R.id.error)
        // The binding's error view becomes errorContainer, the animator child shown on full-screen
        // errors.
        val errorBinding = ErrorViewBinding.bind(errorView)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(contentView, R.id.progress)
            ?: throw missingView(contentView, R.id.progress)
        // The layout root has to be a CoordinatorLayout
        contentView as CoordinatorLayout
        val productsList = ViewBindings.findChildViewById<RecyclerView>(contentView, R.id.super_prices_list)
            ?: throw missingView(contentView, R.id.super_prices_list)
        val toolbarView = ViewBindings.findChildViewById<Toolbar>(contentView, R.id.toolbar)
            ?: throw missingView(contentView, R.id.toolbar)

        toolbar = toolbarView
        superPricesList = productsList
        filterButton = buttonAction
        errorContainer = errorBinding.error
        animator = animatorView
        progress = progressBar
        emptyContainer = emptyState

        // Opens filter editing for a result, tagged with FilterActivity.REQUEST_FILTER.
        buttonAction.setOnClickListener(OnClickListener {
            startActivityForResult(
                FilterActivity.IntentFactory.createEdit(this@CategoryLanriLiaActivity),
                FilterActivity.REQUEST_FILTER
            )
        })

        // Retry goes through onRetry, which asks the presenter for the next page rather than
        // reloading from the start.
        errorBinding.retryButton
            .setOnClickListener(OnClickListener { onRetry() })

        setSupportActionBar(toolbar)
        // The title is set only when both the group and its name are non-null; otherwise the
        // toolbar keeps its default title.
        lanriLiaGroup?.run {
            name?.also {
                supportActionBar?.title = name
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)

        controller = CategoryLanriLiaController(this@CategoryLanriLiaActivity, this@CategoryLanriLiaActivity, this@CategoryLanriLiaActivity)
        superPricesList.apply {
            // The non-null assertion holds because controller was assigned on the line above.
            adapter = controller!!.adapter
            layoutManager = LinearLayoutManager(this@CategoryLanriLiaActivity)
            // Reuses the item decoration from AllSuperPricesController so rows are spaced the same
            // way.
            addItemDecoration(AllSuperPricesController.ProductListingDecoration(this@CategoryLanriLiaActivity))
        }
        // The presenter serves as the paging listener that the scroll tracker notifies when more
        // items are needed.
        val pagingListener = presenter
        // Throws IllegalStateException if the list ever gets a layout manager that is not linear;
        // the manager set above satisfies it.
        check(superPricesList.layoutManager is LinearLayoutManager) {
            "Recyclerview must have LinearLayoutManager not " +
                superPricesList.layoutManager?.javaClass?.simpleName
        }
        // Kept in a field so onDestroy can remove the same listener instance.
        scrollTracker = LoadMoreScrollListener(superPricesList, pagingListener)
        superPricesList.addOnScrollListener(scrollTracker!!)

        with(filterButton) {
            // Ties the button to the list's scrolling; onDestroy detaches it again.
            attachToRecyclerView(superPricesList)
        }
        filterButton.setText(getString(R.string.label_filter))
    }


    override fun onDestroy() {
        super.onDestroy()

        // Removes the listener from the RecyclerView that the tracker was built with.
        scrollTracker?.apply {
            recyclerView.removeOnScrollListener(this)
        }
        filterButton.detachFromRecyclerView()
        // Releases the drawer wrapper created in onCreate.
        activityContainer.release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The intent must be replaced before the presenter is updated, because lanriLiaGroup and
        // getIntent() read the current intent; otherwise the old slug and navigation element would
        // be reused.
        setIntent(intent)
        with(presenter) {
            query = lanriLiaGroup?.slug
            navigationElement = getIntent().getParcelableCompat(NAVIGATION_ELEMENT, NavigationElement::class.java)
            // Drops any super-price filter left from the previous group before resubscribing and
            // reloading for the new query.
            currentFilter()?.clear(FilterType.SUPER_PRICE)
            subscribeToFilterChanges()
            loadProducts(false)
        }
    }

    override fun hideFooter() {
        controller?.hideFooter()
    }

    /**
     * Only replaces the list data; it does not touch the animator or the filter button.
     */
    override fun showProducts(products: List<ProductItemEntity>) {
        controller?.updateProducts(products)
    }

    /**
     * Makes the list visible; each state method switches the animator only when a different child
     * is currently displayed.
     */
    override fun showProducts(products: List<ProductItemEntity>, scrollToTop: Boolean, additionalColumnsPercent: Float) {
        with(filterButton) {
            visible()
        }
        if (animator.displayedChild != animator.indexOfChild(superPricesList)) {
            animator.displayedChild = animator.indexOfChild(superPricesList)
        }

        // The scroll waits for the next model build to finish, so it jumps to the top after the
        // new items are applied. The listener removes itself so it fires only once.
        if (scrollToTop) {
            val buildListener = object : OnModelBuildFinishedListener {
                override fun onModelBuildFinished(result: DiffResult) {
                    controller?.removeModelBuildListener(this)
                    val layoutManager = superPricesList.layoutManager as LinearLayoutManager?
                    layoutManager?.scrollToPositionWithOffset(0, 0)
                }
            }
            controller?.addModelBuildListener(buildListener)
        }
        controller?.updateProducts(products, additionalColumnsPercent)
    }

    /**
     * A footer with false shows the loading row at the list end.
     */
    override fun showFooterLoading() {
        controller?.showFooter(false)
    }

    /**
     * A footer with true shows the error row; error.message may be null.
     */
    override fun showFooterError(error: Throwable) {
        controller?.showFooter(true, error.message)
    }


    override fun onRetry() {
        presenter.loadProductsNextPage()
    }

    /**
     * Hides the filter button, shows the error child and lets ErrorViewHelper fill it from the
     * throwable.
     */
    override fun showError(throwable: Throwable) {
        with(filterButton) {
            gone()
        }
        if (animator.displayedChild != animator.indexOfChild(errorContainer)) {
            animator.displayedChild = animator.indexOfChild(errorContainer)
        }
        ErrorViewHelper.bindError(this, throwable)
    }

    /**
     * The filter button stays hidden while the full-screen progress is shown.
     */
    override fun showLoading() {
        with(filterButton) {
            gone()
        }
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    /**
     * Unlike loading and error, the empty state keeps the filter button visible, so filters can
     * still be changed.
     */
    override fun showEmptyState() {
        with(filterButton) {
            visible()
        }
        if (animator.displayedChild != animator.indexOfChild(emptyContainer)) {
            animator.displayedChild = animator.indexOfChild(emptyContainer)
        }
    }

    fun focusOnToolbar() {
    }

    /**
     * The button icon reflects whether filters are active; if the drawable cannot be loaded, the
     * icon is left unchanged.
     */
    override fun setFiltersEnabled(enabled: Boolean) {
        val drawable = if (enabled) ContextCompat.getDrawable(this, R.drawable.ic_filter_active)
        else ContextCompat.getDrawable(this, R.drawable.ic_filter_inactive)
        drawable?.let {
            filterButton.setIconDrawable(it)
        }
    }

    /**
     * Adds the product to comparison and reports the product-listing page type with it.
     */
    override fun onItemRemoved(product: ProductEntity) {
        presenter.addToCompare(product, EcommerceTracker.ProductPageType.PRODUCT_LISTING.value)
    }

    /**
     * Toggles the product's bookmark through the presenter.
     */
    override fun onItemAdded(product: ProductEntity) {
        presenter.toggleBookmark(product)
    }

    /**
     * Opens the product page by its key, with its name passed along.
     */
    override fun onItemAction(product: ProductEntity, position: Int) {
        startActivity(ProductActivity.IntentFactory.createKeyIntent(this, product.key, product.name))
    }

    /** The presenter asks for this when a bookmark is toggled without an account. */
    override fun showFilter(filterItems: ProductEntity) {
        requestAuthorization(filterItems)
    }

    override fun showEmptyProducts() {
        showEmptyState()
    }

    // Bookmarking needs a signed-in user
    fun requestAuthorization(product: ProductEntity) {
        // After a successful sign-in the same product's bookmark toggle is sent again; a failure
        // is only logged.
        accountModel.authenticate(this, object : AuthCallback {
            override fun onSuccess(user: User) {
                presenter.toggleBookmark(product)
            }

            override fun onError(e: Throwable) {
                Logger.e(e)
            }
        })
    }

    /**
     * Picks the snackbar text: a non-empty message wins, then messageRes, then the general error.
     * For example, an empty message with a null messageRes shows message_error_general.
     */
    override fun showRaldavia(message: String, imageRes: Int, messageRes: Int?) {
        val text = if (message.isNullOrEmpty()) {
            if (messageRes != null) {
                getString(messageRes)
            } else {
                getString(R.string.message_error_general)
            }
        } else {
            message
        }
        showSnackbar(imageRes, text)
    }


    override fun showContent() {
        // Confirms the bookmark with an action that opens AlleFenActivity; SINGLE_TOP reuses that
        // screen if it is already on top.
        showSnackbarWithAction(R.string.text_added_to_bookmarks_product) {
            val intent = AlleFenActivity.IntentFactory.createIntent(this)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    override fun showError() {
        // Confirms the comparison addition with an action that opens the comparison categories
        // screen.
        showSnackbarWithAction(R.string.text_added_comparison_product) {
            startActivity(ComparisonCategoriesActivity.Launcher.createIntent(this))
        }
    }

    override fun showErrorMessage(error: Throwable) {
        // Falls back to the general error text when no message can be derived from the throwable.
        showToast(ViewUtils.getErrorMessage(this, error, true) ?: getString(R.string.message_error_general))
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button finishes this activity; other items go to the superclass.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the drawer contents only when it is open.
        activityContainer.refreshIfDrawerOpen()
    }


    override fun openCategory(requestCode: Int, title: String?, category: ProductCategory?,
                              navigationElement: NavigationElement?
    ) {
        // The request code is only passed into the intent, since the activity is started without
        // asking for a result.
        startActivity(FilterActivity.IntentFactory.createIntent(
                this, requestCode, title, navigationElement, category))
    }

    /**
     * Builds the exception that onCreate throws for a missing view, naming the resource so the
     * failing ID shows in the message.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    companion object {
        // Intent extra keys: one for the group, read by lanriLiaGroup, and one for the navigation
        // element given to the presenter.
        const val SUPER_PRICE_GROUP = "SUPER_PRICE_GROUP"
        const val NAVIGATION_ELEMENT = "NAVIGATION_ELEMENT"
    }

}
