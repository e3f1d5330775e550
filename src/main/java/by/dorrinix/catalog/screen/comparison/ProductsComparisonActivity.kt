/*
 * Shows a side-by-side comparison of products. The keys come from a NavigationCompareUrl in the
 * launching intent or, if there is none, from ComparisonStorage. loadComparison is the single
 * entry point: it stores a snapshot of the keys in productKeys, finishes the screen when there are
 * none, reuses the cached productsComparison if there is one, and otherwise fetches from
 * BackendClient and renders either the table or an error view. Bookmark and comparison changes
 * return through the presenter to showBookmarkMessage, which clears the cache, may edit the URL
 * keys, and reloads. The exclude-equal toggle, the key snapshot and the URL survive recreation
 * through the saved instance state.
 */
package by.dorrinix.catalog.screen.comparison

import analytics.EcommerceTracker
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationCompareUrl
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductsComparison
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.databinding.ActivityComparisonBinding
import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import ui.dialog.DialogDismissClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import catalog.comparison.ProductComparisonAdapter
import comparison.storage.ComparisonStorage
import ui.dialog.CustomDialog
import ui.dialog.DialogButtonClickListener
import ui.dialog.DialogWrapper
import errors.ErrorHandler
import screen.events.ProductClickedEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import ui.extensions.getParcelableCompat
import navigation.getParcelableExtraCompat
import product.menu.ProductChangeListener
import product.menu.ProductMenuHandler
import viewanimator.ViewAnimatorController
import ui.util.gone
import ui.util.show

/**
 *    ProductsComparisonActivity
 *    Product Compare screen
 *    (Экран сравнения характеристик товаров)
 */
class ProductsComparisonActivity : BaseActivity2(), ProductComparisonAdapter.OnProductActionListener, ProductChangeListener, ComparisonView {

    /**
     * The Moxy delegate is tagged with the presenter class name plus ".presenter" and builds the
     * presenter through Koin's get.
     */
    private val comparisonPresenterDelegate = MoxyKtxDelegate(mvpDelegate, ComparisonPresenter::class.java.name + ".presenter") { get<ComparisonPresenter>() }
    internal val comparisonPresenter by comparisonPresenterDelegate

    private lateinit var toolbar: Toolbar //tool bar in product compare screen that is used to show title and some menu options
    private lateinit var appBar: AppBarLayout // appBar layout that hold toolbar
    internal lateinit var comparisonRecycler: RecyclerView // recyclerView for showing product comparison
    private lateinit var shareButton: FloatingActionButton //floating action button that shares the comparison
    /**
     * Also acts as a cache: while it is non-null, loadComparison redraws from it without a network
     * call. showBookmarkMessage sets it to null to force a refetch.
     */
    internal var productsComparison: ProductsComparison? = null //product comparison that is loaded from backend
    internal var navigationCompareUrl: NavigationCompareUrl? = null // object that holds the product keys to compare
    internal lateinit var activityContainer: NavigationDrawerController
    internal val comparisonStorage: ComparisonStorage by inject()
    private val bookmarksStorage: BookmarksStorage by inject()
    internal val accountModel: AccountModel by inject()
    private val backendClient: BackendClient by inject()

    /**
     * Whether equal parameters are hidden. It is passed into each new adapter and read back from
     * the adapter's excludeEqualParameters before state is saved or data is reloaded, so the
     * user's choice outlives a reload or recreation.
     */
    private var comparisonFlag = true
    /**
     * Snapshot of the keys used by the latest loadComparison. onResume compares it with
     * ComparisonStorage to detect edits made elsewhere. When the keys came from the URL, it holds
     * the URL keys.
     */
    internal var productKeys: HashSet<String>? = HashSet()
    /**
     * Holds the backend comparison request and is cleared in onDestroy, so a late response is
     * disposed of instead of reaching the views of a destroyed activity.
     */
    private val disposables = CompositeDisposable()


    /**
     * URL keys take priority. Storage is used when the intent has no URL or the URL has no key
     * list, and the stored keys are copied into a new ArrayList.
     */
    fun getComparisonKeys(): List<String> {
        val productKeys: List<String>? = getNavigationCompareUrl()?.productKeys ?: ArrayList(comparisonStorage.loadProducts())
        return productKeys!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as OnlinerApplication
        // The layout is inflated through the drawer controller, and the binding is attached to the
        // view it returns.
        activityContainer = NavigationDrawerController().also { it.activity = this }

        val root = activityContainer.createView(R.layout.activity_comparison)

        val binding = ActivityComparisonBinding.bind(root)

        toolbar = binding.toolbar
        appBar = binding.appbar
        comparisonRecycler = binding.recycler
        shareButton = binding.action

        // Each ComparisonClickListener gets this activity and a distinct code: 0 for retry, 1 for
        // share and 2 for the empty-state action. One listener class serves all three buttons.
        binding.error.retryButton.setOnClickListener(ComparisonClickListener(this, 0))
        shareButton.setOnClickListener(ComparisonClickListener(this, 1))
        binding.empty.emptyAction.setOnClickListener(ComparisonClickListener(this, 2))

        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
        }

        comparisonRecycler.setHasFixedSize(true)
        comparisonRecycler.addItemDecoration(ProductComparisonAdapter.DividerItemDecoration(this))
        // For a fresh activity, productsComparison is still null here, so loadComparison starts a
        // network request and the share button starts hidden. showComparison reveals it once data
        // arrives. If there are no keys, the activity finishes inside this call.
        loadComparison()
        shareButton.setImageResource(R.drawable.ic_share)
        shareButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.blue))
        shareButton.visibility = if (productsComparison != null) View.VISIBLE else View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_comparison, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        activityContainer.release()
    }

    fun loadComparison() {
        // productKeys can be null after restoring a bundle without "keys". In that case the
        // snapshot is skipped, but loading still goes ahead.
        productKeys?.clear()
        productKeys?.addAll(getComparisonKeys())
        Logger.i("size = ${productKeys?.size}")
        // With nothing to compare, the screen closes instead of showing an empty table.
        if (getComparisonKeys().isEmpty()) {
            finish()
            return
        }

        // The return exits loadComparison when a cached comparison exists. Only when it is null
        // does let yield null, so also logs and the fetch below runs.
        productsComparison?.let {
            showComparison(it)
            return
        }.also { Logger.i("set up comparison") }

        // The request runs on the io scheduler and results arrive on the main thread, because both
        // callbacks touch views.
        disposables.add(
            backendClient.compareProducts(getComparisonKeys())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { comparison -> showComparison(comparison) },
                    { error ->
                        Logger.e("Product comparison fetching failed.", error)
                        // On failure the animator switches to the error child with its retry
                        // button. The toolbar's scroll flags are cleared and the app bar is
                        // expanded so the toolbar stays pinned and visible. The menu is rebuilt so
                        // onPrepareOptionsMenu hides the delete item while productsComparison is
                        // null.
                        ViewAnimatorController(this, null, null, R.id.animator).showChild(R.id.error)
                        ErrorHandler.handle(this, error)
                        (toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
                        appBar.setExpanded(true, true)
                        shareButton.gone()
                        invalidateOptionsMenu()
                    })
        )
    }

    fun showComparison(comparison: ProductsComparison) {
        productsComparison = comparison
        // A new adapter is created on every call, seeded with the current comparisonFlag so the
        // equal-parameter setting carries over.
        comparisonRecycler.adapter = ProductComparisonAdapter(this, comparison, comparisonFlag, this)
        ViewAnimatorController(this, null, null, R.id.animator).showChild(R.id.recycler)
        (toolbar.layoutParams as AppBarLayout.LayoutParams).apply {
            // With a table shown, the toolbar may scroll away and re-enter on any upward scroll,
            // unlike the pinned toolbar of the error state.
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        }
        shareButton.show()
        // Rebuilding the menu makes onPrepareOptionsMenu show the delete item now that
        // productsComparison is set.
        delegate.invalidateOptionsMenu()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val mi = menu.findItem(R.id.menu_delete)
        // Delete and share are offered only while a comparison is loaded, so both disappear during
        // loading and after errors.
        mi.isVisible = productsComparison != null
        shareButton.visibility = if (productsComparison != null) View.VISIBLE else View.GONE
        return super.onPrepareOptionsMenu(menu)
    }

    fun getComparisonAdapter(): ProductComparisonAdapter? {
        // Returns null until the first successful load, so callers use safe calls.
        return comparisonRecycler.adapter as ProductComparisonAdapter?
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up button, shown with a close icon, simply finishes the screen.
            android.R.id.home -> finish()
            R.id.menu_delete -> {
                // Builds the confirmation dialog by hand from the DialogWrapper builder. Cancel
                // gets no listener and delete gets ComparisonDeleteClickListener.
                val builder = DialogWrapper.DialogBuilder(this)
                builder.message = getString(R.string.text_comparison_delete_message)
                builder.negativeText = getString(R.string.button_cancel)
                builder.negativeListener = null
                builder.positiveText = getString(R.string.button_delete)
                builder.positiveListener = ComparisonDeleteClickListener(this)
                if (builder.message == null) {
                    throw IllegalStateException("Message must be set")
                }
                val dialogWrapper = DialogWrapper(builder)
                val content = LayoutInflater.from(builder.context).inflate(R.layout.view_alert_dialog, null)
                val dialog = CustomDialog(content.context)
                if (dialog.window != null) {
                    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                }
                dialog.setContentView(content)
                if (builder.negativeText != null) {
                    dialog.findViewById<TextView>(R.id.negativeButton).text = builder.negativeText
                    // The negative button's listener gets code 1 and the positive button's gets 0.
                    // A button whose text is null is hidden instead.
                    dialog.findViewById<View>(R.id.negativeButton).setOnClickListener(DialogButtonClickListener(dialogWrapper, dialog, 1))
                } else {
                    dialog.findViewById<View>(R.id.negativeButton).gone()
                }
                if (builder.positiveText != null) {
                    dialog.findViewById<TextView>(R.id.positiveButton).text = builder.positiveText
                    dialog.findViewById<View>(R.id.positiveButton).setOnClickListener(DialogButtonClickListener(dialogWrapper, dialog, 0))
                } else {
                    dialog.findViewById<View>(R.id.positiveButton).gone()
                }
                (dialog.findViewById<View>(R.id.rootContainer).parent as View).setOnClickListener(DialogDismissClickListener(dialog))
                // Only the message is shown, with the title hidden. Tapping the parent of
                // rootContainer dismisses the dialog through DialogDismissClickListener.
                dialog.findViewById<TextView>(R.id.titleView).gone()
                dialog.findViewById<TextView>(R.id.messageView).text = builder.message
                dialog.show()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Both home and delete count as handled. Any other item is passed to the superclass.
        return true
    }

    fun getNavigationCompareUrl(): NavigationCompareUrl? =
        intent.extras?.let {
            // the result of the key check does not affect the returned value
            it.containsKey(KEY_NAVIGATION_COMPARE_URL)
            // The parcelable is read from the intent only while the field is null, so a value set
            // by onRestoreInstanceState or showBookmarkMessage wins over the intent. An intent
            // without extras yields null whatever the field holds.
            if (navigationCompareUrl == null)
                navigationCompareUrl =
                    intent.getParcelableExtraCompat(KEY_NAVIGATION_COMPARE_URL, NavigationCompareUrl::class.java)
            navigationCompareUrl
        }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate, so it overwrites the key snapshot and URL set by the first
        // loadComparison. onResume then checks the restored snapshot against storage.
        comparisonFlag = savedInstanceState.getBoolean("comparison_boolean")

        // These key names match the ones written in onSaveInstanceState.
        productKeys = savedInstanceState.getSerializable("keys") as HashSet<String>?

        navigationCompareUrl = savedInstanceState.getParcelableCompat("url", NavigationCompareUrl::class.java)
    }

    override fun onResume() {
        super.onResume()
        activityContainer.refreshIfDrawerOpen()
        // If the stored keys differ from the snapshot, showBookmarkMessage with nulls drops the
        // cache and refetches. Otherwise loadComparison redraws from the cache or retries the
        // fetch.
        if (comparisonStorage.loadProducts() != productKeys)
            showBookmarkMessage(null, null, null)
        else
            loadComparison()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The adapter's current toggle is copied first, so the saved flag matches what the user
        // sees.
        if (getComparisonAdapter() != null) comparisonFlag = getComparisonAdapter()!!.excludeEqualParameters
        outState.putBoolean("comparison_boolean", comparisonFlag)
        outState.putSerializable("keys", productKeys)
        outState.putParcelable("url", navigationCompareUrl)
        super.onSaveInstanceState(outState)
    }

    override fun onProductAdded(product: Product) {
        val comparisonPresenter = this.comparisonPresenter
        // A missing tracker instance throws before the presenter call is made.
        val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
        tracker.logAddProductToWishlist(product, EcommerceTracker.ProductPageType.PRODUCT_COMPARE.value)
        // The second argument is true here and false in onProductRemoved.
        comparisonPresenter.doBookmark2(product.key, true)
    }

    override fun showBookmarkAdded() {
        showSnackbarWithAction(R.string.text_added_to_bookmarks_product) {
            val intent = AlleFenActivity.createIntent(this)
            // SINGLE_TOP reuses an AlleFenActivity already on top instead of stacking another one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }

    }

    override fun onProductLongClicked(product: Product?, anchor: View?, position: Int) {
        if (product != null) {
            val model = accountModel
            val url = getNavigationCompareUrl()
            val container = activityContainer
            val adapter = comparisonRecycler
            val storage = bookmarksStorage
            val comparisonStorage = comparisonStorage
            val popupMenu = PopupMenu(this, anchor).apply {
                // Item ids 20, 30 and 40 are passed to ProductMenuHandler for
                // remove-from-comparison, add-bookmark and remove-bookmark. Exactly one bookmark
                // item appears, chosen by whether the key is already in BookmarksStorage.
                menu.add(Menu.NONE, 20, Menu.NONE, R.string.menu_product_comparison_remove)
                if (storage.getBookmarks().contains(product.key)) {
                    menu.add(Menu.NONE, 40, Menu.NONE, R.string.menu_product_bookmarks_remove)
                } else {
                    menu.add(Menu.NONE, 30, Menu.NONE, R.string.menu_product_bookmarks_insert)
                }

                setOnMenuItemClickListener(ProductMenuHandler(url, product, comparisonStorage, this@ProductsComparisonActivity, model, container, adapter, position, this@ProductsComparisonActivity, storage))
            }
            popupMenu.show()

        }
    }

    override fun onProductRemoved(product: Product) {
        val comparisonPresenter = this.comparisonPresenter
        comparisonPresenter.doBookmark2(product.key, false)
    }

    override fun showComparison(event: ProductClickedEvent?) {
        event ?: return
        getComparisonAdapter()?.also {
            // The event position indexes the adapter's product list. If the adapter is missing or
            // the entry is null, nothing opens; otherwise the product page opens by key and
            // extended name.
            it.products[event.productPosition]?.also { product ->  startActivity(ProductActivity.createKeyIntent(this, product.key, product.extendedName))}
        }
    }

    override fun showComparisonUpdated() {
        // The stored comparison changed: the cached result is dropped and reloaded, as onResume does.
        showBookmarkMessage(null, null, null)
    }

    override fun showBookmarkMessage(key: String?, categoryKey: String?, isBookmarked: Boolean?) {
        // Shows progress and hides share while the comparison is rebuilt. Clearing
        // productsComparison makes the later loadComparison fetch again.
        ViewAnimatorController(this, null, null, R.id.animator).showChild(R.id.progress)
        shareButton.gone()
        productsComparison = null
        // Keeps the toggle from the adapter that is about to be replaced, falling back to the
        // previous value when there is no adapter.
        comparisonFlag = getComparisonAdapter()?.excludeEqualParameters ?: comparisonFlag

        // Keys are edited only when a product key is given and the screen was not opened from a
        // link.
        if (key != null && !intent.getBooleanExtra(KEY_FROM_URL, false)) {

            val keys = getNavigationCompareUrl()?.productKeys?.toMutableList()

            // Example: with URL keys [a, b], key b and isBookmarked true give [a]. With
            // isBookmarked false and a matching category, key c gives [a, b, c]. Kotlin's ==
            // treats two nulls as equal, so a missing category on both sides also adds the key.
            if (isBookmarked == true) {
                keys?.remove(key)
            } else if (intent.getStringExtra(KEY_CATEGORY) == categoryKey) {
                keys?.add(key)
            }
            // The edited keys are written back into the intent and the cached URL; without a URL
            // the stored comparison list stays in use.
            if (keys != null) {
                navigationCompareUrl = NavigationCompareUrl(keys)
                intent.putExtra(KEY_NAVIGATION_COMPARE_URL, navigationCompareUrl)
            }
        }



        // If the edit left no keys, loadComparison finishes the activity.
        loadComparison()
    }


    companion object {
        private const val KEY_NAVIGATION_COMPARE_URL = "KEY_NAVIGATION_COMPARE_URL"
        private const val KEY_CATEGORY = "KEY_CATEGORY"
        private const val KEY_FROM_URL = "KEY_FROM_URL"

        /**
         * A null url makes getNavigationCompareUrl return null, so keys come from
         * ComparisonStorage. fromUrl set to true stops showBookmarkMessage from editing the URL
         * keys.
         */
        fun createIntent(context: Context, url: NavigationCompareUrl?, categoryKey: String? = null, fromUrl: Boolean = false): Intent {
            val intent = Intent(context, ProductsComparisonActivity::class.java)
            intent.putExtra(KEY_NAVIGATION_COMPARE_URL, url)
            intent.putExtra(KEY_CATEGORY, categoryKey)
            intent.putExtra(KEY_FROM_URL, fromUrl)
            return intent
        }
    }
}
