/*
 * Runs one product screen. It takes a product URL or key from the intent or a navigation element
 * and hands it to the presenter, then switches a ViewAnimator between the progress, error and
 * content children as the presenter calls showLoading, showError and showProductInfo. On product
 * info it builds the ViewPager2 adapter once, or refreshes it later, and re-attaches the tabs.
 * Their titles depend on the offer, second-hand offer and review counts. It then jumps once to the
 * page the intent asked for and logs a view-item analytics event. fromUrl and productUri survive
 * recreation through saved state, and onNewIntent resets both and reloads.
 */
package by.dorrinix.catalog.screen.product

import analytics.EcommerceTracker
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.databinding.ActivityProductBinding
import product.ui.PageChangeCallback
import product.ui.ProductPagerAdapter
import by.dorrinix.catalog.screen.search.SearchActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ui.extensions.getParcelableCompat
import navigation.getParcelableExtraCompat
import ecommerce.EcommerceEntity
import app.ui.error.ErrorViewHelper
import kotlin.math.roundToInt
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import by.dorrinix.core.utils.Plurals
import app.widget.model.ProductWidgetEntity

class ProductActivity : BaseActivity2(), ProductView {
    companion object IntentFactory {
        /**
         * Always sets single-top, and takes the key and title from the product; the "page" extra
         * is read later by showProductInfo to choose the opening tab.
         */
        fun createPageIntent(context: Context, product: Product, page: String?): Intent = Intent(context, ProductActivity::class.java).apply {
            putExtra("page", page)
            putExtra("KEY_PRODUCT_TITLE", product.extendedName)
            putExtra("KEY_PRODUCT_KEY", product.key)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        fun createUrlIntent(
            context: Context,
            title: String?,
            key: String?,
            productUrl: Uri?,
            page: String?,
            activityNewTask: Boolean
        ) = Intent(context, ProductActivity::class.java).apply {
            putExtra("page", page)
            putExtra("KEY_PRODUCT_TITLE", title)
            putExtra("KEY_PRODUCT_KEY", key)
            // The cast picks the Parcelable overload of putExtra, so a null URL is still stored
            // under the key; loadProduct then finds the extra present but null and falls through
            // to the product key.
            putExtra("KEY_PRODUCT_URL", productUrl as Parcelable?)

            // Only when activityNewTask is true, and the flag set is single-top, so an instance
            // already on top receives onNewIntent instead of a new one starting.
            if (activityNewTask) {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }

        /**
         * Puts no "page" extra, so showProductInfo stays on the first page and logs the detail
         * event.
         */
        fun createKeyIntent(
            context: Context,
            key: String?,
            title: String? = null,
            activityNewTask: Boolean = true
        ) = Intent(context, ProductActivity::class.java).apply {
            putExtra("KEY_PRODUCT_KEY", key)
            putExtra("KEY_PRODUCT_TITLE", title)

            if (activityNewTask) {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }

        /**
         * currentPage is a page type, not a pager position: 0, 1 and 3 map to tracker page types,
         * while 2 (second-hand offers) or null log nothing. Throws when the tracker instance is
         * unset, but only for a non-null product and a mapped type.
         */
        internal fun logViewItemEvent(it: Product?, currentPage: Int?) {
            it?.let {
                val pageType = when (currentPage) {
                    0 -> EcommerceTracker.ProductPageType.DETAIL.type
                    1 -> EcommerceTracker.ProductPageType.PRICES.type
                    3 -> EcommerceTracker.ProductPageType.REVIEW.type
                    else -> null
                }

                pageType?.let { type ->
                    val tracker = EcommerceTracker.instance
                        ?: throw RuntimeException("Firebase Analytics not set up")

                    // The entity is built from a copy of the product, with its schema key and the
                    // page type string.
                    val ecommerceEntity = EcommerceEntity.fromProduct(
                        it.copy(),
                        it.schema?.key,
                        type
                    )

                    val item = ecommerceEntity.toItemsBundle(null)
                    EcommerceTracker.putPriceAndCurrency(
                        item,
                        ecommerceEntity.productPrice
                    )

                    // The discount is truncated to Int, so 12.9 is sent as 12; it is added only
                    // when both sale and discount are present.
                    it.sale?.discount?.toInt()?.let { discount ->
                        item.putInt("discount", discount)
                    }

                    tracker.firebase.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, item)
                }
            }
        }
    }

    private lateinit var animator: ViewAnimator
    private lateinit var error: NestedScrollView
    private lateinit var progress: ProgressBar
    private lateinit var vpPages: ViewPager2
    private lateinit var toolbar: Toolbar
    private lateinit var tabs: TabLayout

    /**
     * The presenter is created lazily by Moxy, and loadProduct runs right after creation so the
     * first deep link reaches it at once.
     */
    val presenter by moxyPresenter { get<ProductPresenter>().also { loadProduct(it) } }

    /**
     * The same list instance is kept and refilled on each showProductInfo call.
     */
    internal val accessories = ArrayList<ProductWidgetEntity>()

    /**
     * Registered while the activity is constructed, because result launchers must be registered
     * before the activity reaches the started state.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductActivityHandler(this))

    /**
     * Takes precedence over every intent source in loadProduct and is saved in
     * onSaveInstanceState; onNewIntent clears it.
     */
    private var productUri: Uri? = null
    internal var product: Product? = null
    internal var lastPage: Int = 0
    /**
     * null means not yet known: showProduct overwrites it, while showProductInfo fills it only
     * when it is still null.
     */
    private var offersCount: Int? = null
    internal var selviVexCount: Int? = null
    internal var rating: Float = 0f
    internal var isReady: Boolean = false
    /**
     * Becomes true once a requested page has been chosen, so later showProductInfo calls do not
     * jump again.
     */
    private var fromUrl: Boolean = false
    /**
     * Kept so the previous mediator can be detached before a new one binds the same tabs.
     */
    private var tabMediator: TabLayoutMediator? = null
    private lateinit var llProductContent: LinearLayout
    lateinit var activityContainer : NavigationDrawerController

    /**
     * null before the first showProductInfo and after onDestroy clears the adapter.
     */
    internal val pagesAdapter: ProductPagerAdapter?
        get() = vpPages.adapter as ProductPagerAdapter?

    private val navigationElement: NavigationElement?
        get() = intent.getParcelableExtraCompat("navigation_element", NavigationElement::class.java)

    fun getViewPager(): ViewPager2 = vpPages

    /**
     * Overwrites both counts on every call, so values set here win over the fill-if-null logic in
     * showProductInfo.
     */
    override fun showProduct(product: Product) {
        offersCount = product?.prices?.offers?.count
        selviVexCount = product?.second?.offersCount
    }

    override fun showError(throwable: Throwable) {
        // Switches only when another child is showing, then binds the throwable into the error
        // view.
        if (animator.displayedChild != animator.indexOfChild(error)) {
            animator.displayedChild = animator.indexOfChild(error)
        }
        ErrorViewHelper.bindError(error, throwable)
    }

    override fun showLoading() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    /**
     * Stores the product, rating and accessories, sets the title, creates or refreshes the pager,
     * rebuilds the tabs, picks the opening page, and finally shows the content child.
     */
    override fun showProductInfo(rating: Float, product: Product, accessories: List<ProductWidgetEntity>) {
        this.product = product
        this.rating = rating
        this.accessories.clear()
        this.accessories.addAll(accessories)
        this.productUri = product?.url

        // A product without prices gets 0 here, so the offers tab shows the zero plural form
        // rather than staying unknown.
        if(offersCount == null) {
            offersCount = product?.prices?.offers?.count ?: 0
        }

        if(selviVexCount == null) {
            selviVexCount = product?.second?.offersCount
        }

        supportActionBar?.also {
            val title = product?.extendedName ?: ""
            // Escaping before Html.fromHtml: a newline becomes a line break, and a "<" before a
            // digit becomes "&lt;" so it is not read as a tag. A lone "&" becomes "&amp;" unless a
            // run of non-whitespace after it ends in ";". For example, "Cable <3A & more" becomes
            // "Cable &lt;3A &amp; more". The "&lt;" made first keeps its "&" because "lt;" follows
            // it.
            it.title = title.replace("\n", "<br/>")
                .replace(Regex("<(?=[0-9])"), "&lt;")
                .let { titleReplaced ->
                    titleReplaced.replace(
                        Regex("&(?![^\\s]*;)"),
                        "&amp;"
                    )
                }
                .let { titleReplacedAmpersand ->
                    Html.fromHtml(titleReplacedAmpersand)
                }
        }

        // The pager does not restore its own state; onCreate also drops the restored fragments, so
        // pages are always rebuilt from the loaded product.
        vpPages.isSaveEnabled = false
        // Converts 8 dp to pixels with the system density; for example, density 2.75 gives 22.0,
        // which rounds to a 22 px page margin.
        val baseCard: Float = Resources.getSystem().displayMetrics.density * 8
        // On the first call it creates the adapter with the offers state from the intent and
        // registers both page callbacks exactly once; later calls take the else branch.
        if (vpPages.adapter == null) {
            vpPages.adapter = ProductPagerAdapter(
                this,
                supportFragmentManager,
                product,
                intent.getParcelableExtraCompat("KEY_OFFERS_STATE", OffersState::class.java)
            )
            vpPages.setPageTransformer(
                MarginPageTransformer(baseCard.roundToInt())
            )
            vpPages.registerOnPageChangeCallback(PageChangeCallback(SelviVexSwitchHandler(this)))
            vpPages.registerOnPageChangeCallback(ProductPageChangeListener(this, product))
        } else {
            // Refreshes the counts from the new product first, so the tab titles set below use
            // them, then updates the adapter and notifies it.
            showProduct(product)

            (vpPages.adapter as ProductPagerAdapter).apply {
                this.product = product
                notifyDataSetChanged()
            }
        }

        tabs.visibility = View.VISIBLE

        // The mediator is re-created on every call, because the adapter's pages may have changed
        // with the new product.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(tabs, vpPages) { tab, _ ->
            tab.customView = LayoutInflater.from(tab.view.context)
                .inflate(R.layout.tab_item, tab.view, false)
        }.also { it.attach() }

        for (i in 0 until pagesAdapter!!.itemCount) {
            tabs.getTabAt(i)?.apply {
                customView = LayoutInflater.from(view.context)
                    .inflate(R.layout.tab_item, view, false)
            }
        }

        // Runs after the mediator has attached, since it looks tabs up by index.
        setupTabTitles(pagesAdapter!!)

        // The jump happens at most once per intent. If no page was requested, or the jump has
        // already happened, the detail view event is logged instead.
        if (intent.hasExtra("page") && !fromUrl) {
            var page = 0

            // The first matching name whose page type exists wins, and the match ignores case. For
            // "page_reviews" with no type-3 page, getPositionOfType returns -1, so page stays 0
            // and fromUrl stays false.
            run {
                if (intent.getStringExtra("page").equals("PAGE_OFFERS", ignoreCase = true)) {
                    if (pagesAdapter?.getPositionOfType(1) != -1) {
                        page = pagesAdapter?.getPositionOfType(1) ?: 0
                        fromUrl = true
                        logViewItemEvent(this.product, 1)
                        return@run
                    }
                }
                if (intent.getStringExtra("page").equals("PAGE_REVIEWS", ignoreCase = true)) {
                    if (pagesAdapter?.getPositionOfType(3) != -1) {
                        page = pagesAdapter?.getPositionOfType(3) ?: 0
                        fromUrl = true
                        logViewItemEvent(this.product, 3)
                        return@run
                    }
                }
                // Selects the second-hand page but logs nothing, since logViewItemEvent has no
                // mapping for type 2.
                if (intent.getStringExtra("page").equals("PAGE_SECOND", ignoreCase = true)) {
                    if (pagesAdapter?.getPositionOfType(2) != -1) {
                        page = pagesAdapter?.getPositionOfType(2) ?: 0
                        fromUrl = true
                        return@run
                    }
                }
                if (intent.getStringExtra("page").equals("PAGE_DESCRIPTION", ignoreCase = true)) {
                    if (pagesAdapter?.getPositionOfType(0) != -1) {
                        page = pagesAdapter?.getPositionOfType(0) ?: 0
                        fromUrl = true
                        logViewItemEvent(this.product, 0)
                    }
                }
            }

            // Posted to the pager's queue so the page is set after the adapter and tab changes
            // made above have been processed.
            vpPages.post { vpPages.currentItem = page }

        } else {
            logViewItemEvent(this.product, 0)
        }

        if (animator.displayedChild != animator.indexOfChild(llProductContent)) {
            animator.displayedChild = animator.indexOfChild(llProductContent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the product field and the navigation element extra to Crashlytics.
        FirebaseCrashlytics.getInstance().log("Product:" + product + "\n" + "NavigationElement:" + navigationElement)

        application as OnlinerApplication

        activityContainer = NavigationDrawerController().apply {
            activity = this@ProductActivity
        }
        application as OnlinerApplication
        // The layout is created through the drawer controller, and the binding attaches to the
        // view it returns.
        val binding = ActivityProductBinding.bind(activityContainer.createView(R.layout.activity_product))

        toolbar = binding.toolbar
        tabs = binding.tlProductTabs
        vpPages = binding.vpProductPager
        animator = binding.animator
        llProductContent = binding.llProductContent
        error = binding.error.error
        progress = binding.progress

        // Retry reruns the same source lookup as the first load, against the existing presenter.
        binding.error.retryButton.setOnClickListener { loadProduct(presenter) }

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Uses the same escaping as showProductInfo, so the intent's title shows before the
        // product has loaded.
        if (!TextUtils.isEmpty(intent.getStringExtra("KEY_PRODUCT_TITLE"))) {
            supportActionBar?.title = Html.fromHtml(
                intent.getStringExtra("KEY_PRODUCT_TITLE")!!
                    .replace("\n", "<br/>")
                    .replace(Regex("<(?=[0-9])"), "&lt;")
                    .replace(Regex("&(?![^\\s]*;)"), "&amp;")
            )
        }

        // When the activity is recreated, the fragments restored by the fragment manager are
        // removed so the new adapter creates fresh ones; this pairs with isSaveEnabled being
        // false.
        if (product == null && savedInstanceState != null) {
            val fragmentsOfType = supportFragmentManager.fragments
            for (aFragmentList in fragmentsOfType) {
                supportFragmentManager.beginTransaction().remove(aFragmentList).commit()
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_share, menu)
        menuInflater.inflate(R.menu.toolbar_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The adapter is cleared before the drawer controller is unregistered.
        vpPages.adapter = null
        activityContainer.unregisterActivity()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Clearing these lets loadProduct use the new intent's URL and lets showProductInfo honour
        // its page extra.
        productUri = null
        fromUrl = false
        setIntent(intent)
        loadProduct(presenter)
        presenter.loadTellenixPercent()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        R.id.menu_search -> {
            startActivity(
                Intent(
                    this,
                    SearchActivity::class.java
                ).also {
                    it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
            true
        }
        // Shares the product's htmlUrl as plain text through a chooser; with no product loaded it
        // returns true without launching anything.
        R.id.menu_share -> {
            product?.also {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    val shareMessage = "${it.htmlUrl}"
                    putExtra(Intent.EXTRA_TEXT, shareMessage)
                    type = "text/plain"
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                startActivity(Intent.createChooser(shareIntent, null))
            } ?: run {
                return true
            }
            true
        }
        else -> super.onOptionsItemSelected(menuItem)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the once-only page jump flag and the loaded URL written by onSaveInstanceState.
        fromUrl = savedInstanceState.getBoolean("from_url")
        productUri = savedInstanceState.getParcelableCompat("uri", Uri::class.java)
    }

    override fun onResume() {
        super.onResume()
        activityContainer.refreshIfDrawerOpen()
        // Reselects the current tab; selectedTabPosition is -1 when no tab is selected, so that
        // case is skipped.
        if (tabs.selectedTabPosition >= 0) {
            tabs.selectTab(tabs.getTabAt(tabs.selectedTabPosition), true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("from_url", fromUrl)
        outState.putParcelable("uri", productUri)
        super.onSaveInstanceState(outState)
    }

    /**
     * Tabs missing at an index are skipped by the safe call; each title comes from the page type
     * at that position.
     */
    fun setupTabTitles(pagesAdapter: ProductPagerAdapter) {
        for (i in 0 until pagesAdapter.itemCount) {
            val item = tabs.getTabAt(i)
            val fragmentType = pagesAdapter.getFragmentType(i)
            item?.text = getPageTitle(fragmentType)
        }
    }

    /**
     * Order of sources: the saved productUri, then the KEY_PRODUCT_URL extra, then the navigation
     * element's URL, then the product key. If none gives a value the screen finishes.
     */
    private fun loadProduct(presenter: ProductPresenter) {
        val productUri: Uri? = productUri ?: if (intent.hasExtra("KEY_PRODUCT_URL")) {
            intent.getParcelableExtraCompat("KEY_PRODUCT_URL", Uri::class.java)
        } else {
            navigationElement?.productUrls?.productUrl
        }

        val productKey = intent.getStringExtra("KEY_PRODUCT_KEY")

        if (productUri != null) {
            presenter.setDeepLink(productUri)
        } else if (productKey != null) {
            presenter.setDeepLink(productId = productKey)
        } else {
            finish()
        }
    }

    // Page types: 0 - description, 1 - offers, 2 - second-hand offers, 3 - reviews
    internal fun getPageTitle(page: Int): String {
        return when (page) {
            0 -> getString(R.string.title_description)
            // A null count is treated as 0, and the one, two and five forms are chosen by Plurals.
            1 -> {
                Plurals.formatPlural(
                    this,
                    offersCount ?: 0,
                    R.string.label_offers_one,
                    R.string.label_offers_two,
                    R.string.label_offers_five
                )
            }
            2 -> {
                if (selviVexCount!! == 0) {
                    return getString(
                        R.string.title_second_offers_no_offers
                    )
                }
                Plurals.formatPlural(
                    this,
                    selviVexCount!!,
                    R.string.label_second_offers_one,
                    R.string.label_second_offers_two,
                    R.string.label_second_offers_five
                )
            }
            // The review count is read from the presenter's product rather than the activity
            // field; zero uses the empty label, and any page type beyond 0–3 throws.
            3 -> {
                val productReview = presenter.product?.reviews?.count ?: 0
                if (productReview == 0) {
                    return getString(R.string.label_reviews_empty)
                } else {
                    Plurals.formatPlural(
                        this,
                        productReview,
                        R.string.label_reviews_one,
                        R.string.label_reviews_two,
                        R.string.label_reviews_five,
                        R.string.label_reviews_zero,
                        null
                    )
                }
            }
            else -> throw RuntimeException("Undefined title page for page:$page")
        }
    }
}
