/*
 * Shows a catalog category's products in a pager with up to two pages: page 0 holds catalog
 * products and page 1 holds second offers. The screen is driven by a Moxy presenter that is
 * configured from the intent extras "navigation_element" or "schema". The presenter calls back
 * into the ProductsView methods to switch the ViewAnimator between progress, error and pager, and
 * to update the title, subtitle counts and filter icon. Page changes and filter results flow back
 * to the presenter, and onNewIntent reconfigures the same presenter for new extras.
 */
package by.dorrinix.catalog.screen.products

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.widget.ViewAnimator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.databinding.ActivityProductsBinding
import by.dorrinix.catalog.screen.filter_products.main.FilterActivity
import by.dorrinix.catalog.screen.products.adapter.ProductsPagerAdapter
import by.dorrinix.catalog.screen.search.SearchActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.core.common.widget.OnlinerExtendedFabButton
import app.ui.error.ErrorViewHelper
import navigation.getParcelableExtraCompat
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import pager.doubleRecyclerCacheSize
import plurals.pluralIde
import ui.util.gone
import ui.util.show
import kotlin.math.roundToInt

class ProductsActivity : BaseActivity2(), ProductsView {

    /**
     * The delegate keys the presenter by class name, so createPresenter() runs only when no
     * presenter is stored under that key yet.
     */
    internal val presenter: ProductsPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ProductsPresenter::class.java.name + ".presenter"
    ) { createPresenter() }

    /**
     * These views are assigned from the binding in onCreate, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var productsPager: ViewPager2
    private lateinit var toolbar: Toolbar
    private lateinit var tabs: TabLayout
    internal lateinit var filterButton: OnlinerExtendedFabButton
    private lateinit var errorContainer: NestedScrollView
    private lateinit var progress: MaterialProgressBar
    private lateinit var animator: ViewAnimator

    internal lateinit var activityContainer: NavigationDrawerController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast when the activity runs outside of OnlinerApplication
        application as OnlinerApplication
        activityContainer = NavigationDrawerController()
        activityContainer.activity = this
        application as OnlinerApplication
        // The layout is inflated through the drawer controller, and the binding is then bound to
        // that inflated content.
        val binding = ActivityProductsBinding.bind(activityContainer.inflateContent(R.layout.activity_products))
        toolbar = binding.toolbar
        tabs = binding.tabs
        progress = binding.progress
        filterButton = binding.buttonAction
        errorContainer = binding.error.error
        productsPager = binding.productsPager
        animator = binding.animator

        // The retry button and the filter button share one listener class, told apart only by the
        // integer passed to it.
        binding.error.retryButton.setOnClickListener(ProductsToolbarClickListener(this, 0))
        binding.buttonAction.setOnClickListener(ProductsToolbarClickListener(this, 1))

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A product category takes priority over a navigation element when picking the initial
        // title; with neither, the default title stays.
        val categoryName = when {
            productCategory != null -> productCategory?.name
            navigationElement != null -> navigationElement?.name
            else -> null
        }
        categoryName?.let {
            // Escapes the name for Html.fromHtml: line breaks become <br/>, a "<" before a digit
            // is escaped so it is not read as a tag, and an "&" with no ";" later in the same word
            // is escaped so it is not read as an entity. For example, "TV <50\" & more" becomes
            // "TV &lt;50\" &amp; more".
            val html = categoryName.replace("\n", "<br/>")
                .replace("<(?=[0-9])".toRegex(), "&lt;")
                .replace("&(?![^\\s]*;)".toRegex(), "&amp;")
            supportActionBar?.title = Html.fromHtml(html)
        }
        filterButton.setText(getString(R.string.label_filter))
        productsPager.doubleRecyclerCacheSize()
    }

    /**
     * When a page is selected, it reshows the subtitle counts held by the presenter and refreshes
     * the filter state for that page's filter type.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            presenter.run {
                viewState.showProductsCounts(catalogProductsCount, selviVexCount)
                updateFilterState(this@ProductsActivity.getFilterType(position))
            }
        }
    }

    /**
     * The launcher is registered as a field initializer because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductsTabsListener(this))

    override fun setFilterResetVisible(isFilterEnable: Boolean) {
        val drawable = if (isFilterEnable) {
            ContextCompat.getDrawable(this, R.drawable.ic_filter_active)
        } else {
            ContextCompat.getDrawable(this, R.drawable.ic_filter_inactive)
        }
        // A null drawable leaves the current icon in place.
        drawable?.let {
                filterButton.setIconDrawable(it)
            }
    }

    /**
     * The page callback is removed and the adapter detached before super.onDestroy(); the drawer
     * controller is released last.
     */
    override fun onDestroy() {
        productsPager.unregisterOnPageChangeCallback(pageChangeListener)
        productsPager.adapter = null
        super.onDestroy()
        activityContainer.release()
    }

    /**
     * The default argument fetches a new presenter from Koin, while onNewIntent passes the
     * existing one. Inside apply, unqualified navigationElement refers to the presenter's
     * property, and this@ProductsActivity is the activity's. A navigation element wins over a
     * category. With a category, an optional "manufacture_name" filter is written into filter
     * storage for that category. With neither extra the activity finishes, but the presenter is
     * still returned.
     */
    private fun createPresenter(target: ProductsPresenter = get()): ProductsPresenter {
        return target.apply {
            when {
                this@ProductsActivity.navigationElement != null -> {
                    navigationElement = this@ProductsActivity.navigationElement
                    initialCategory = null
                }
                this@ProductsActivity.productCategory != null -> {
                    val category = this@ProductsActivity.productCategory
                    val filter = this@ProductsActivity.intent
                        .getParcelableExtraCompat("manufacture_name", CatalogFilter::class.java)
                    navigationElement = null
                    initialCategory = category
                    if (filter != null && category != null) {
                        filtersCatalogStorage.changeFilter(category, null, filter)
                    }
                }
                else -> finish()
            }
        }
    }

    override fun showProductCategory(productCategory: ProductCategory, hasSelviVex: Boolean, openOffers: Boolean) {
        supportActionBar?.title = productCategory.name

        // The first call creates the adapter. Later calls unregister the page callback so that the
        // registration below does not add it a second time, which would run onPageSelected twice
        // per change.
        val productPagerAdapter = productsPager.adapter
        if (productPagerAdapter == null) {
            productsPager.adapter = ProductsPagerAdapter(this)
        } else {
            productsPager.unregisterOnPageChangeCallback(pageChangeListener)
        }

        (productsPager.adapter as ProductsPagerAdapter).apply {
            this.productCategory = productCategory
            this.selviVexEnabled = hasSelviVex
            this.navigationElement = this@ProductsActivity.navigationElement
            notifyDataSetChanged()
        }
        productsPager.registerOnPageChangeCallback(pageChangeListener)

        // Tabs are wired to the pager only when second offers exist; otherwise the TabLayout is
        // unlinked and hidden.
        if (hasSelviVex) {
            TabLayoutMediator(tabs, productsPager, ProductsTabsListener( this)).attach()
            tabs.show()
        } else {
            tabs.setupWithViewPager(null)
            tabs.gone()
        }
        // Converts 8 dp to pixels with the system density, for example 2.75 × 8 = 22 px between
        // pages.
        val pagerMargin = Resources.getSystem().displayMetrics.density
        val pageMarginPx = (pagerMargin * 8).roundToInt()
        productsPager.setPageTransformer(MarginPageTransformer(pageMarginPx))
        // Jumps straight to the second-offers page without a scroll animation.
        if (openOffers) {
            productsPager.setCurrentItem(1, false)
        }
    }

    override fun showError(error: Throwable) {
        filterButton.gone()
        tabs.gone()
        // Switching only when another child is shown avoids restarting the ViewAnimator's
        // in-animation on a child that is already visible.
        if (animator.displayedChild != animator.indexOfChild(errorContainer)) {
            animator.displayedChild = animator.indexOfChild(errorContainer)
        }
        ErrorViewHelper.bindError(this, error)
    }

    override fun showLoading() {
        filterButton.gone()
        tabs.gone()
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    override fun showProductsCounts(productsCount: Int?, selviVexCount: Int?) {
        // Only the count for the current page is used. For example, on page 1 with selviVexCount 3
        // the second-offers label is built and productsCount is ignored. If the current page's
        // count is null, the subtitle is cleared.
        val count = when {
            productsCount != null && productsPager.currentItem == 0 -> {
                pluralIde(
                        productsCount,
                        R.string.label_products_one,
                        R.string.label_products_two,
                        R.string.label_products_five,
                        R.string.label_products_zero)
            }
            selviVexCount != null && productsPager.currentItem == 1 -> {
                pluralIde(
                        selviVexCount,
                        R.string.label_second_offers_count_one,
                        R.string.label_second_offers_count_two,
                        R.string.label_second_offers_count_five,
                        R.string.label_second_offers_count_zero)
            }
            else -> null
        }
        supportActionBar?.subtitle = count
    }

    override fun prepareContent() {
        // Only the filter button is restored here; tab visibility is set by showProductCategory.
        filterButton.show()
        if (animator.displayedChild != animator.indexOfChild(productsPager)) {
            animator.displayedChild = animator.indexOfChild(productsPager)
        }
    }

    override fun showFilterDialog(count: Int, element: NavigationElement?, category: ProductCategory?) {
        // The filter type follows the visible page, and the result comes back through
        // filterLauncher to ProductsTabsListener.
        val type = if (productsPager.currentItem == 0) FilterType.CATALOG_PRODUCTS else FilterType.CATALOG_SECOND_OFFERS
        val intent = Intent(this, FilterActivity::class.java).apply {
            putExtra("schema", category)
            putExtra("navigation_element", element)
            putExtra("count", count)
            putExtra("filter_type", type)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        filterLauncher.launch(intent)
    }

    override fun hideLoading() {
        // After loading, the filter state is refreshed for whichever page is current.
        presenter.updateFilterState(getFilterType(productsPager.currentItem))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_search -> {
                startActivity(Intent(this, SearchActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
                true
            }
            android.R.id.home -> {
                // Up navigation goes through the back dispatcher, so any registered back callbacks
                // handle it the same way as the system back action.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent is replaced first because navigationElement and productCategory read it on
        // every access. createPresenter() then applies the new extras to the screen's presenter, or
        // finishes the activity if neither extra is present.
        setIntent(intent)
        createPresenter(presenter)
        presenter.setUpProduct()
    }

    /**
     * Only positions 0 and 1 are valid; any other position throws IllegalStateException through
     * error().
     */
    internal fun getFilterType(position: Int): FilterType {
        return when (position) {
            0 -> FilterType.CATALOG_PRODUCTS
            1 -> FilterType.CATALOG_SECOND_OFFERS
            else -> error("Max count of products pager adpater max 2, but was position:${productsPager.currentItem}")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume.
        activityContainer.refreshIfDrawerOpen()
    }

    /**
     * Both getters read the current intent on each access and return null when the extra is
     * absent.
     */
    private val navigationElement: NavigationElement?
        get() = intent.getParcelableExtraCompat("navigation_element", NavigationElement::class.java)

    private val productCategory: ProductCategory?
        get() = intent.getParcelableExtraCompat(
                "schema", ProductCategory::class.java)
}
