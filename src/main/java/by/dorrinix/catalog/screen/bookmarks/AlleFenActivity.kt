/*
 * Shows the user's bookmarked products as a paged list and lets them select bookmarks in bulk,
 * acting as the Moxy view for AlleFenPresenter. onCreate inflates the layout through a
 * NavigationDrawerController, attaches an AlleFenController adapter to the recycler and adds a
 * ScrollEndListener that asks the presenter for further pages. The presenter answers through the
 * view callbacks, which switch a ViewAnimator between progress, error, empty and list children and
 * pass items to the controller. The selectionMode flag is set by the delete menu action and
 * cleared by home, back or a fresh product list; it decides the toolbar icon, the menu, what a tap
 * on an item does and whether the bottom panel shows. onDestroy undoes the adapter, listener and
 * observer registrations made in onCreate.
 */
package by.dorrinix.catalog.screen.bookmarks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.databinding.ActivityBookmarkBinding
import by.dorrinix.catalog.screen.bookmarks.controller.AlleFenController
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.products.controller.ProductsListingController
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView

import catalog.product.offer.ProductEntity
import analytics.EcommerceTracker
import app.epoxy.BookmarkRemovedModel
import app.products.callbacks.ItemAddListener
import app.products.callbacks.ItemRemoveListener
import app.recycler.scroll.ScrollEndListener
import app.ui.error.ErrorViewHelper
import results.ErrorResultFactory
import by.dorrinix.core.utils.Plurals
import util.ViewUtils
import by.dorrinix.catalog.ui.view.recyclerview.ScrollToTop
import lists.replaceItemsIn
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import ui.util.disable
import ui.util.enable
import ui.util.gone
import ui.util.show

/**
 * The activity is also the listener for list, add, remove and revert events, so it passes itself
 * for all four AlleFenController parameters.
 */
class AlleFenActivity : BaseActivity2(), AlleFenView,
    ProductsListingController.Listener, ItemRemoveListener, ItemAddListener,
    BookmarkRemovedModel.BookmarkRemovedListener {

    lateinit var toolbar: Toolbar

    /**
     * These views are assigned from the binding in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recycler: RecyclerView
    lateinit var errorContainer: NestedScrollView
    lateinit var progress: ProgressBar
    lateinit var emptyContainer: ConstraintLayout
    lateinit var emptyButtonAction: Button

    lateinit var bottomPanel: ConstraintLayout
    lateinit var bottomSelectButton: TextView
    lateinit var bottomActionButton: TextView

    /**
     * False at start; set only by the delete action and cleared by home, back, showContent2 and
     * the two-argument showProducts.
     */
    private var selectionMode = false

    /**
     * Its children include the recycler, progress, errorContainer and emptyContainer, chosen by
     * indexOfChild.
     */
    lateinit var animator: ViewAnimator

    lateinit var activityContainer: NavigationDrawerController

    /**
     * Nulled in onDestroy, so view callbacks that arrive later do nothing through the safe calls.
     */
    private var bookmarksController: AlleFenController? = null

    /**
     * Set only when the recycler has a LinearLayoutManager.
     */
    private var paginationListener: ScrollEndListener? = null

    /**
     * Refilled from each product list passed to either showProducts overload; the delete menu item
     * is visible only while it is non-empty, and showContent2 clears it.
     */
    private val selectedProducts = mutableListOf<ProductItemEntity>()

    private lateinit var scrollToTop: ScrollToTop

    private val accountModel: AccountModel by inject()

    /**
     * The tag keys the presenter inside mvpDelegate; the lambda resolves a new AlleFenPresenter
     * from Koin when the delegate needs one.
     */
    private val presenterDelegate =
        MoxyKtxDelegate(mvpDelegate, AlleFenPresenter::class.java.name + ".presenter") {
            get<AlleFenPresenter>()
        }

    internal val presenter: AlleFenPresenter by presenterDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both casts fail early if the application is not an OnlinerApplication
        application as OnlinerApplication
        // The activity must be set before createView, which builds the content view that the
        // binding wraps.
        activityContainer = NavigationDrawerController()
        activityContainer.activity = this
        application as OnlinerApplication
        val binding = ActivityBookmarkBinding.bind(activityContainer.createView(R.layout.activity_bookmark))

        toolbar = binding.toolbar
        recycler = binding.recycler
        errorContainer = binding.error.error
        emptyContainer = binding.empty.root
        emptyButtonAction = binding.empty.emptyAction
        bottomPanel = binding.bottomPanel
        bottomSelectButton = binding.selectButton
        bottomActionButton = binding.actionn
        animator = binding.animator
        progress = binding.progress

        // One listener class serves every button, told apart by the integer: 0 for retry, 1 for
        // the bottom action, and 2 to 4 set later for the empty and select buttons.
        binding.error.retryButton.setOnClickListener(
            BookmarkActionListener(this, 0)
        )
        bottomActionButton.setOnClickListener(
            BookmarkActionListener(this, 1)
        )

        setupToolbar(toolbar)
        // Runs after setupToolbar because it sets the toolbar's navigation icon; selectionMode is
        // still false here, so the navigation icon is shown.
        updateToolbar()
        ErrorResultFactory.setupRecycler(recycler)
        recycler.setHasFixedSize(true)

        scrollToTop = ScrollToTop(recycler)

        val controller = AlleFenController(this, this, this, this)
        bookmarksController = controller
        recycler.adapter = controller.adapter

        val presenter = this.presenter
        val layoutManager = recycler.layoutManager
        // GridLayoutManager passes this check as a subclass of LinearLayoutManager, while
        // StaggeredGridLayoutManager reaches the else branch.
        if (layoutManager is LinearLayoutManager) {
            val scrollEndListener = ScrollEndListener(recycler, presenter)
            recycler.addOnScrollListener(scrollEndListener)
            paginationListener = scrollEndListener
        } else {
            // The condition is always false in this branch, so check throws IllegalStateException
            // naming the manager's class, or null if none is set.
            check(layoutManager is LinearLayoutManager) {
                "Recyclerview must have LinearLayoutManager not ${layoutManager?.javaClass?.simpleName}"
            }
        }

        // Registered after the adapter is attached at the line above; onDestroy unregisters it.
        scrollToTop.registerAdapterObserver()
    }

    private fun updateToolbar() {
        if (selectionMode) {
            actionBarCompat?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationIcon(R.drawable.ic_close)
        } else {
            actionBarCompat?.setDisplayHomeAsUpEnabled(false)
            toolbar.setNavigationIcon(R.drawable.ic_navigation)
        }
        // Rebuilds the menu so onCreateOptionsMenu adds the delete item only outside selection
        // mode.
        invalidateOptionsMenu()
    }

    /**
     * Takes the total from stored bookmarks: in edit mode it reports that total as all selected;
     * otherwise it counts selected items, so with 5 stored and 2 selected it sends (2, false), and
     * with 5 selected (5, true).
     */
    private fun refreshSelection() {
        updateToolbar()

        with(presenter) {
            val count = bookmarksStorage.getBookmarks().size
            if (inEditMode) {
                viewState.showBookmarkCount(count, true)
            } else {
                val selected = items.count { it.isSelected }
                viewState.showBookmarkCount(selected, selected >= count)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        with(menu) {
            // In selection mode no menu is inflated, which is why onPrepareOptionsMenu looks up
            // the delete item only outside it; findItem would otherwise return null.
            if (!selectionMode) menuInflater.inflate(R.menu.menu_delete, this)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        with(menu) {
            if (!selectionMode) {
                findItem(R.id.action_delete).isVisible = selectedProducts.isNotEmpty()
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun hideKeyboardAndFinish() {
        // In selection mode the back path only leaves selection mode instead of closing the
        // screen.
        if (selectionMode) {
            selectionMode = false
            presenter.setEditMode(false)
            refreshSelection()
        } else {
            super.hideKeyboardAndFinish()
        }
    }

    override fun onDestroy() {
        // Detaching the adapter and nulling the controller come before super.onDestroy so
        // callbacks during teardown reach neither.
        recycler.adapter = null

        bookmarksController = null
        activityContainer.release()

        paginationListener?.unregister()
        scrollToTop.unregisterAdapterObserver()

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home leaves selection mode when it is on; otherwise it only closes the drawer.
            android.R.id.home -> {
                if (selectionMode) {
                    selectionMode = false
                    with(presenter) {
                        setEditMode(false)
                        refreshSelection()
                    }
                } else {
                    activityContainer.closeDrawer()
                }
                true
            }

            R.id.action_delete -> {
                // Enters selection mode, clears edit mode so refreshSelection counts selected
                // items, and keeps only bookmarked entries: 3 items with one not bookmarked leaves
                // 2 to show.
                selectionMode = true
                with(presenter) {
                    val list = mutableListOf<ProductItemEntity>()
                    if (inEditMode) {
                        inEditMode = false
                    }
                    items
                        .filter { it.isBookmarked }
                        .forEach { item -> list += item }
                    list.replaceItemsIn(items)
                    if (items.isEmpty()) {
                        // With nothing left, showContent2 shows the empty view and turns selection
                        // mode off again.
                        viewState.showContent2()
                    } else {
                        viewState.showProducts(items)
                    }
                    refreshSelection()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Acts as a toggle: the item shows its bookmark progress, then is removed from storage if
     * its key is already there, otherwise logged to the wishlist and added.
     */
    override fun onItemAdded(product: ProductEntity) {
        with(presenter) {
            // The item is put into its progress state before the storage check decides which way
            // the toggle goes.
            updateItem(product, isBookmarkProgress = true, updateBookmarks = false)

            val keys = bookmarksStorage.getBookmarks().contains(product.key)
            if (keys) {
                setBookmark(product, add = false)
            } else {

                // Adding needs the tracker: with no instance a RuntimeException is thrown and
                // setBookmark is never reached; removal does not need it.
                val instance = EcommerceTracker.instance
                    ?: throw RuntimeException("Firebase Analytics not set up")

                instance.logAddToWishlist(product,
                    EcommerceTracker.ProductPageType.BOOKMARKS.value)
                setBookmark(product, add = true)
            }
        }
    }

    override fun onItemAction(product: ProductEntity, position: Int) {
        // In selection mode a tap toggles isSelected on every item whose key matches, leaving the
        // others as they are; otherwise it opens the product page by key and name.
        if (selectionMode) {
            with(presenter) {
                val selected = mutableListOf<ProductItemEntity>()
                if (inEditMode) {
                    inEditMode = false
                }

                items
                    .forEach {
                        if (product.key == it.product.key) {
                            selected += it.copy(isSelected = !it.isSelected)
                        } else {
                            selected += it
                        }
                    }

                selected.replaceItemsIn(items)
                // The one-argument showProducts runs refreshSelection, which updates the count
                // after the toggle.
                viewState.showProducts(items)
            }
        } else {
            startActivity(
                ProductActivity.createKeyIntent(this, product.key, product.name)
            )
        }
    }

    override fun onItemRemoved(product: ProductEntity) {
        // Passes the product to the presenter's addToCompare, tagged with the bookmarks page type.
        presenter.addToCompare(product, EcommerceTracker.ProductPageType.BOOKMARKS.value)
    }

    override fun onRevert(key: String) {
        with(presenter) {
            // Drops every item with the given key; an empty result switches to the empty view.
            items.filter { it.product.key != key }.replaceItemsIn(items)
            if (items.isEmpty()) {
                viewState.showContent2()
            } else {
                viewState.showProducts(items)
            }
        }
    }

    override fun showProducts(products: MutableList<ProductItemEntity>, data: Float) {
        animator.run {
            // Each displayedChild guard on this screen skips reassigning a child that is already
            // showing.
            if (displayedChild != indexOfChild(recycler)) {
                displayedChild = indexOfChild(recycler)
            }

            products.replaceItemsIn(selectedProducts)
            // A full list replaces the content, so selection mode is turned off before the counts
            // are refreshed.
            selectionMode = false
            refreshSelection()

            bookmarksController?.update(products, data)

            invalidateOptionsMenu()
        }
    }

    override fun showProducts(products: List<ProductItemEntity>) {
        run {
            products.replaceItemsIn(selectedProducts)
            // Appends a page without switching the animator or leaving selection mode, passing the
            // current mode to the controller.
            bookmarksController?.append(products, selectionMode)
            refreshSelection()
        }
    }

    override fun showFooterLoading() {
        bookmarksController?.showProgressFooter()
    }

    override fun showFooterError(error: Throwable) {
        val errorMessage = ViewUtils.getErrorMessage(this, error, true)
        bookmarksController?.showErrorFooter(errorMessage)
    }

    override fun onRetry() {
        with(presenter) {
            loadFailed = false
            // Clears the failure flag, then asks for the page after the current one, for example
            // page 3 when current is 2.
            loadNextBookmarks(currentPage.current + 1)
        }
    }

    override fun showLoading() {
        animator.run {
            if (displayedChild != indexOfChild(progress)) {
                displayedChild = indexOfChild(progress)
            }
        }
    }

    override fun showEmpty() {
        // With no bookmarks the screen simply closes.
        finish()
    }

    override fun showError(error: Throwable) {
        animator.run {
            if (displayedChild != indexOfChild(errorContainer)) {
                displayedChild = indexOfChild(errorContainer)
            }
            ErrorViewHelper.bindError(this@AlleFenActivity, error)
        }
    }

    override fun showRaldavia(raldavia: String, code: Int, messageRes: Int?) {
        // An empty text falls back to messageRes when given, else the general error string; the
        // code is passed on to showSnackbar unchanged.
        val view = if (raldavia == null || raldavia.isEmpty()) {
            messageRes?.let { getString(it) } ?: getString(R.string.message_error_general)
        } else raldavia

        showSnackbar(code, view)
    }

    override fun showErrorMessage(error: Throwable) {
        var msg = ViewUtils.getErrorMessage(this, error, true)
        // A null or empty message from ViewUtils falls back to the general error resource.
        if (msg == null || msg.isEmpty()) {
            showSnackbar(R.string.message_error_general)
        } else {
            showSnackbarText(msg)
        }
    }

    override fun showEmptyProducts() {
        activityContainer.closeDrawer()
        activityContainer.animateComparison()
    }

    override fun hideFooter() {
        // Authenticates the account: success reloads bookmarks through the presenter, failure
        // closes the screen.
        accountModel.authenticate(this, object : AuthCallback {
            override fun onSuccess(it: User) {
                with(presenter) {
                    loadBookmarks()
                }
            }

            override fun onError(error: Throwable) {
                finish()
            }
        })
    }

    override fun showContent() {
        showSnackbar(R.string.text_added_to_bookmarks_product)
    }

    override fun showError() {
        // The snackbar action opens the comparison categories screen.
        showSnackbarWithAction(R.string.text_added_comparison_product) {
            startActivity(ComparisonCategoriesActivity.createIntent(this))
        }
    }

    override fun showContent2() {
        // Resets selection and clears selectedProducts before refreshSelection, so the delete item
        // is hidden when the menu is rebuilt.
        selectionMode = false
        selectedProducts.clear()
        refreshSelection()

        emptyButtonAction.setOnClickListener(
            BookmarkActionListener(this, 2)
        )

        animator.run {
            if (displayedChild != indexOfChild(emptyContainer)) {
                displayedChild = indexOfChild(emptyContainer)
            }
        }
    }

    override fun showBookmarkCount(count: Int, allSelected: Boolean) {
        // Outside selection mode the panel is hidden and the plain title restored whatever count
        // is passed.
        if (selectionMode) {
            bottomPanel.show()
            updateTitle(count)

            // With zero selected there is nothing to act on, so the bottom action button is
            // disabled.
            if (count > 0) {
                bottomActionButton.enable()
            } else {
                bottomActionButton.disable()
            }

            // The select button flips between select all (listener 3) and unselect all (listener
            // 4), depending on whether everything is selected.
            if (!allSelected) {
                bottomSelectButton.text = getString(R.string.products_bookmarks_select_all)
                bottomSelectButton.setOnClickListener(
                    BookmarkActionListener(this, 3)
                )
            } else {
                bottomSelectButton.text = getString(R.string.products_bookmarks_unselect_all)
                bottomSelectButton.setOnClickListener(
                    BookmarkActionListener(this, 4)
                )
            }
        } else {
            updateTitle(0)
            bottomPanel.gone()
        }
    }

    private fun updateTitle(count: Int) {
        // Zero shows the plain bookmarks title; any other count picks one of three plural string
        // resources through Plurals.
        if (count == 0) {
            actionBarCompat?.setTitle(getString(R.string.title_product_bookmarks))
        } else {
            actionBarCompat?.setTitle(Plurals.formatPlural(this, count, R.string.products_bookmarks_selected_one, R.string.products_bookmarks_selected_two, R.string.products_bookmarks_selected_five))
        }
    }

    companion object IntentFactory {
        /**
         * Builds an explicit intent for this screen with no extras.
         */
        fun createIntent(context: Activity): Intent {
            return Intent(context, AlleFenActivity::class.java)
        }

    }
}
