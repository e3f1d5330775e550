/*
 * Screen that lists super-price groups and products in a RecyclerView fed by an Epoxy controller,
 * and switches a ViewAnimator between progress, list and error panes. The Moxy presenter is built
 * through Koin and seeded from the intent's "CATEGORY" extra. It calls back through the view
 * methods here, which forward data to the controller. Controller callbacks go back to the
 * presenter or start other activities. Paging is driven by a LoadMoreScrollListener that is given
 * the presenter, and onNewIntent re-seeds the presenter and reloads it when the activity is
 * relaunched on top.
 */
package by.dorrinix.catalog.screen.super_price

import analytics.EcommerceTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.databinding.ActivityAllSuperPricesBinding
import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesActivity
import by.dorrinix.catalog.screen.filter_products.main.FilterActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.super_price.controller.AllSuperPricesController
import by.dorrinix.catalog.screen.super_price_group.CategoryLanriLiaActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import app.ui.error.ErrorViewHelper
import intents.IntentExtras
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import ui.pagination.LoadMoreScrollListener
import catalog.product.offer.ProductEntity
import timber.log.Timber
import util.ViewUtils

internal class AllSuperPricesActivity : BaseActivity2(),
    AllSuperPricesView,
    AllSuperPricesController.AllSuperPricesListener {

    /**
     * Injected lazily; only authorizeAndAddToCart uses it.
     */
    private val accountModel: AccountModel by inject()

    /**
     * The block runs only when Moxy creates a new presenter, not when the activity is recreated
     * with a retained one, so it seeds the category and resets filterOpened just once; later
     * intents are applied in onNewIntent.
     */
    internal val presenter by moxyPresenter {
        get<AllSuperPricesPresenter>().apply {
            val element = IntentExtras.getParcelable(intent, "CATEGORY", NavigationElement::class.java)
            filterOpened = false
            category = element
        }
    }

    /**
     * After successful authentication the product takes the same presenter.onBookmarkClick path as
     * onItemAdded; a failure is only logged, and the user sees nothing.
     */
    override fun authorizeAndAddToCart(product: ProductEntity) {
        accountModel.authenticate(this, object : AuthCallback {
            override fun onSuccess(user: User) {
                presenter.onBookmarkClick(product)
            }

            override fun onError(e: Throwable) {
                Timber.e(e)
            }
        })
    }

    companion object {
        /**
         * The category may be null and is stored under "CATEGORY", the key that the presenter
         * factory and onNewIntent read; with SINGLE_TOP, a launch while this screen is on top
         * arrives in onNewIntent instead of creating a second instance.
         */
        fun createIntent(context: Context, category: NavigationElement?): Intent {
            val intent = Intent(context, AllSuperPricesActivity::class.java)
            intent.putExtra("CATEGORY", category)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

    private lateinit var toolbar: Toolbar

    private lateinit var superPricesList: RecyclerView

    private lateinit var errorContainer: NestedScrollView

    private lateinit var progress: ProgressBar

    private lateinit var animator: ViewAnimator

    private lateinit var activityContainer: NavigationDrawerController

    /**
     * Kept so that onDestroy can detach the same listener from the list.
     */
    private var scrollListener: LoadMoreScrollListener? = null

    /**
     * Created in onCreate; every use goes through a safe call.
     */
    private var controller: AllSuperPricesController? = null

    /**
     * Opens the product page by key and name; position is not used.
     */
    override fun onItemAction(product: ProductEntity, position: Int) {
        startActivity(ProductActivity.IntentFactory.createKeyIntent(this, product.key, product.name))
    }

    /**
     * The reload flag is negated before it reaches updateProducts, so reload=true passes false.
     * When animated is set, the list is scrolled only after the controller has built the new
     * models.
     */
    override fun appendProducts(products: List<ProductItemEntity>, animated: Boolean, reload: Boolean, offset: Float) {
        if (animator.displayedChild != animator.indexOfChild(superPricesList)) {
            animator.displayedChild = animator.indexOfChild(superPricesList)
        }

        if (animated) {
            // Once the new models are built, scroll the list to the products
            val listener = object : OnModelBuildFinishedListener {

                override fun onModelBuildFinished(result: DiffResult) {
                    // Removing itself first makes the listener one-shot, so later rebuilds don't
                    // jump the list back again.
                    controller?.removeModelBuildListener(this)

                    // Brings adapter position 2 to the top edge, with offset 0.
                    val layoutManager: LinearLayoutManager? = superPricesList.layoutManager as LinearLayoutManager?
                    layoutManager?.scrollToPositionWithOffset(2, 0)
                }
            }
            controller?.addModelBuildListener(listener)
        }
        controller?.updateProducts(products, !reload, offset)
    }

    /**
     * Groups are shown at once, and the products are posted on the list to run 300 ms later;
     * trackEvent is negated before it is passed on, so true becomes false.
     */
    override fun showProducts(groups: List<LanriLiaGroup>, products: List<ProductItemEntity>, trackEvent: Boolean, threshold: Float) {
        if (animator.displayedChild != animator.indexOfChild(superPricesList)) {
            animator.displayedChild = animator.indexOfChild(superPricesList)
        }

        controller?.showGroups(groups)

        superPricesList.postDelayed({
            controller?.updateProducts(products, !trackEvent, threshold)
        }, 300)
    }

    override fun showEmptyProducts() {
        // no-op
    }

    override fun hideFooter2() {
        controller?.hideFooter()
    }

    override fun showProducts(products: List<ProductItemEntity>) {
        controller?.updateProducts(products)
    }

    /**
     * Switches to the error pane first, then ErrorViewHelper binds the error into this activity's
     * views.
     */
    override fun showErrorContainer(error: Throwable) {
        if (animator.displayedChild != animator.indexOfChild(errorContainer)) {
            animator.displayedChild = animator.indexOfChild(errorContainer)
        }
        ErrorViewHelper.bindError(this, error)
    }

    override fun showFooterError(error: Throwable) {
        // The footer gets the error message, which may be null.
        controller?.showFooter(true, error.message)
    }

    override fun hideFooterError() {
        controller?.showFooter(false)
    }

    override fun showProgress() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    /**
     * Disposing the running product request first means its result can't arrive after
     * loadProducts(false) has started a new one.
     */
    override fun openCategoryGroup(lanriLiaGroup: LanriLiaGroup?) {
        presenter.productsDisposable?.dispose()
        presenter.loadProducts(false)
        // This goes through viewState so the navigation follows the Moxy strategy on
        // openLanriLiaGroup.
        presenter.viewState.openLanriLiaGroup(lanriLiaGroup, null)
    }

    override fun openFilter(filterType: Int, element: NavigationElement?, category: ProductCategory?) {
        startActivity(FilterActivity.createIntent(this, filterType, null, element, category))
    }

    /**
     * Setting filterOpened makes the next CatalogFilterChanged reload pass true, through
     * PresenterRefresher. openFilter goes through viewState with OneExecutionStateStrategy, so it
     * runs once and is not replayed on reattach.
     */
    override fun reloadWithFilter() {
        presenter.filterOpened = true
        presenter.viewState.openFilter(presenter.filterType, presenter.category, presenter.productCategory)
    }

    /**
     * Both the error pane's retry button and the controller's retry ask for the next page rather
     * than a full reload.
     */
    override fun onRetry() {
        presenter.loadProductsNextPage()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow simply finishes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application as OnlinerApplication
        activityContainer = NavigationDrawerController()
        activityContainer.activity = this
        application as OnlinerApplication
        // NavigationDrawerController inflates the layout and sets the content, and the binding is
        // bound to the root it returns.
        val rootView = activityContainer.createView(R.layout.activity_all_super_prices)
        val binding = ActivityAllSuperPricesBinding.bind(rootView)

        toolbar = binding.toolbar
        superPricesList = binding.superPricesList
        errorContainer = binding.error.error
        animator = binding.animator
        progress = binding.progress

        binding.error.retryButton.setOnClickListener { onRetry() }

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)

        // The activity is passed to the controller as its listener, so product and retry callbacks
        // land in this class.
        controller = AllSuperPricesController(this)
        superPricesList.adapter = controller?.adapter
        superPricesList.layoutManager = LinearLayoutManager(this)
        superPricesList.addItemDecoration(AllSuperPricesController.ProductListingDecoration(this))

        // Paging needs a linear layout manager to find the last visible item
        if (superPricesList.layoutManager !is LinearLayoutManager) {
            throw IllegalStateException(
                "Recyclerview must have LinearLayoutManager not ${superPricesList.layoutManager?.javaClass?.simpleName}"
            )
        }
        // The presenter is handed to the scroll listener attached here; the reference is kept so
        // onDestroy can remove it.
        val listener = LoadMoreScrollListener(superPricesList, presenter)
        superPricesList.addOnScrollListener(listener)
        scrollListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed from the RecyclerView it holds, and the drawer controller is
        // released.
        scrollListener?.let { it.recyclerView.removeOnScrollListener(it) }
        activityContainer.release()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent from now on.
        setIntent(intent)
        // A missing intent or extra leaves the category null. filterOpened is reset, the
        // SUPER_PRICE part of the current filter is cleared, and the presenter then reloads from
        // scratch.
        val element = intent?.let { IntentExtras.getParcelable(it, "CATEGORY", NavigationElement::class.java) }
        presenter.filterOpened = false
        presenter.category = element
        val filter = presenter.filter
        filter?.clear(FilterType.SUPER_PRICE)
        presenter.reload()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the drawer only if it is open.
        activityContainer.refreshIfDrawerOpen()
    }

    override fun onItemRemoved(product: ProductEntity) {
        // Passes the product to addToCompare, tagged with the PRODUCT_LISTING page type for
        // ecommerce tracking.
        presenter.addToCompare(product, EcommerceTracker.ProductPageType.PRODUCT_LISTING.value)
    }

    override fun onItemAdded(product: ProductEntity) {
        presenter.onBookmarkClick(product)
    }

    override fun showContent() {
        // Shows the added-to-bookmarks snackbar; its action opens AlleFenActivity as SINGLE_TOP so
        // an instance already on top is reused.
        showSnackbarWithAction(R.string.text_added_to_bookmarks_product) {
            val intent = AlleFenActivity.createIntent(this@AllSuperPricesActivity)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    override fun showError() {
        // Shows the added-to-comparison snackbar, whose action opens ComparisonCategoriesActivity.
        showSnackbarWithAction(R.string.text_added_comparison_product) {
            startActivity(ComparisonCategoriesActivity.createIntent(this@AllSuperPricesActivity))
        }
    }

    override fun showErrorDialog(error: Throwable) {
        // Falls back to the general error text when ViewUtils returns no message.
        val message = ViewUtils.getErrorMessage(this, error, true) ?: getString(R.string.message_error_general)
        showSnackbarText(message)
    }

    /**
     * A non-empty caption wins; otherwise the message resource is used, or the general error when
     * it is null. For example, caption "" with message null shows message_error_general. The code
     * is passed on to showSnackbar.
     */
    override fun showRaldavia(caption: String, code: Int, message: Int?) {
        val finalMessage =
            if (caption.isNullOrEmpty()) {
                if (message != null) getString(message) else getString(R.string.message_error_general)
            } else {
                caption
            }
        showSnackbar(code, finalMessage)
    }

    override fun openLanriLiaGroup(args: LanriLiaGroup?, nav: NavigationElement?) {
        // Either extra may be null; the activity is started SINGLE_TOP.
        val intent = Intent(this, CategoryLanriLiaActivity::class.java)
        intent.putExtra("SUPER_PRICE_GROUP", args)
        intent.putExtra("NAVIGATION_ELEMENT", nav)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

}
