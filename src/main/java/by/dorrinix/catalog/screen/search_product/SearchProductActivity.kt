/*
 * An Android screen that searches the product catalog and hands the chosen product back to whoever
 * started it. onCreate checks the layout and sets up the toolbar and result list, and the options
 * menu adds the SearchView. Each query change resets the presenter's paging state and pushes the
 * text into its relay. The presenter then drives the screen through the SearchProductView methods,
 * switching the ViewAnimator between progress, empty, error and list children. Scrolling asks for
 * further pages through setPage, and a chosen product finishes the activity with RESULT_OK.
 */
package by.dorrinix.catalog.screen.search_product

import android.animation.LayoutTransition
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.EmptyStateBinding
import app.ui.binding.ErrorViewBinding
import views.ViewFinder
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.account.CredentialsFetcher
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.ui.error.ErrorViewHelper
import lists.replaceAll
import catalog.product.offer.ProductEntityValue
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import ui.paging.PageScrollListener
import results.ErrorResultFactory
import app.search.results.SearchResultsAdapter
import rxutil.ObservableExtensions
import by.dorrinix.core.network.Lce
import catalog.product.offer.ProductsResultEntity
import app.ui.ViewHost

/**
 * One object acts as the presenter's view and as the listener for the search field, the keyboard
 * action, list paging and row clicks, so all of these callbacks reach the same presenter and
 * adapter.
 */
internal class SearchProductActivity : BaseActivity2(), SearchProductView,
    TextView.OnEditorActionListener, SearchView.OnQueryTextListener,
    PageScrollListener.PagingCallbacks, SearchResultsAdapter.OnProductClickListener {

    /**
     * Holds the query across state saving: it is read back under "search" in
     * onRestoreInstanceState and put into the SearchView when the menu is built.
     */
    private var searchQuery: String? = null
    /**
     * Stays null until onCreateOptionsMenu runs, so onSaveInstanceState only reads the live query
     * once the menu exists.
     */
    private var searchView: SearchView? = null
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var imageEmpty: ImageView
    private lateinit var textEmptyTitle: TextView
    private lateinit var textEmpty: TextView
    /**
     * Kept so the next showProducts call can detach the old listener before adding a new one.
     */
    private var pageScrollListener: PageScrollListener? = null

    /**
     * The Moxy delegate stores the presenter under the class name plus ".presenter" and builds it
     * through Koin only when none is stored yet.
     */
    val searchProductPresenter: SearchProductPresenter by MoxyKtxDelegate(
            mvpDelegate,
            SearchProductPresenter::class.java.name + ".presenter"
    ) { get<SearchProductPresenter>() }

    /**
     * Resolved lazily from Koin on first use, in showAuthRequired.
     */
    private val accountProvider: CredentialsFetcher by inject<CredentialsFetcher>()

    override public fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_product)

        // The layout is inflated again as a separate tree so each required view can be checked by
        // id before anything is wired up.
        val rootView = layoutInflater.inflate(R.layout.activity_search_product, null, false)
        // id of the first required view that is missing from the layout
        var missingId = R.id.animator
        // The checks run in a fixed order: animator, appbar, empty, error, progress, recyclerView,
        // then toolbar. missingId always names the first one absent, and that id is used in the
        // exception at the end.
        if (ViewFinder.findChildViewById<ViewAnimator>(rootView, R.id.animator) != null) {
            missingId = R.id.appbar
            if (ViewFinder.findChildViewById<AppBarLayout>(rootView, R.id.appbar) != null) {
                missingId = R.id.empty
                val emptyLayout: View? = ViewFinder.findChildViewById(rootView, R.id.empty)
                if (emptyLayout != null) {
                    val emptyBinding = EmptyStateBinding.bind(emptyLayout)
                    val errorLayout: View? = ViewFinder.findChildViewById(rootView, R.id.error)
                    if (errorLayout != null) {
                        val retryBinding = ErrorViewBinding.bindRetry(errorLayout)
                        if (ViewFinder.findChildViewById<ProgressBar>(rootView, R.id.progress) != null) {
                            val recyclerView: RecyclerView? = ViewFinder.findChildViewById(rootView, R.id.recyclerView)
                            if (recyclerView != null) {
                                // The cast assumes the layout root is a CoordinatorLayout; any
                                // other root throws ClassCastException here.
                                val coordinatorLayout = rootView as CoordinatorLayout
                                val toolbar: Toolbar? = ViewFinder.findChildViewById(rootView, R.id.toolbar)
                                if (toolbar != null) {
                                    // Replacing the content with the checked tree means the stored
                                    // fields and bindings point at the views actually on screen.
                                    this.setContentView(coordinatorLayout)
                                    this.toolbar = toolbar;
                                    this.recyclerView = recyclerView
                                    imageEmpty = emptyBinding.image
                                    textEmptyTitle = emptyBinding.title
                                    textEmpty = emptyBinding.text

                                    // The retry button on the error child hands control back to
                                    // the presenter.
                                    retryBinding.retryButton.setOnClickListener { searchProductPresenter.tryAgain() }

                                    setSupportActionBar(this.toolbar)
                                    supportActionBar?.setDisplayHomeAsUpEnabled(true)

                                    // When launched through the shortcut action, the up arrow
                                    // becomes a close icon, but it still finishes the activity
                                    // through onOptionsItemSelected.
                                    if ("by.dorrinix.intent.action.SHORTCUT".equals(intent.action, ignoreCase = true)) {
                                        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
                                    }

                                    setupRecyclerView()
                                    return
                                }
                                missingId = R.id.toolbar
                            } else {
                                missingId = R.id.recyclerView
                            }
                        } else {
                            missingId = R.id.progress
                        }
                    } else {
                        missingId = R.id.error
                    }
                }
            }
        }
        // This is reached only when some check above failed. The exception text carries the full
        // resource name of the missing view.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun setupRecyclerView() {
        ErrorResultFactory.setupRecycler(recyclerView)
        // The activity itself is the adapter's click listener, so row taps arrive in
        // onProductClick.
        recyclerView.adapter = SearchResultsAdapter(this)
        recyclerView.addItemDecoration(SearchResultsAdapter.ProductItemDecoration(this))
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_search_input, menu)

        val searchItem: MenuItem = menu.findItem(R.id.menu_search)
        val searchView = searchItem.actionView as SearchView
        this.searchView = searchView

        // The magnifier icon is removed, the saved query is restored without submitting, and the
        // field is expanded and never iconified. Its width is set to the window width and its
        // backgrounds are made transparent so it blends into the toolbar.
        searchView.let {
            (it.findViewById<View>(R.id.search_mag_icon) as ImageView).setImageDrawable(null)
            val editText = it.findViewById<View>(R.id.search_src_text) as TextView
            editText.setOnEditorActionListener(this)
            it.setQuery(searchQuery, false)
            it.queryHint = getString(R.string.hint_search)
            it.isIconified = false
            it.setIconifiedByDefault(false)
            it.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            it.maxWidth = window.decorView.width
            it.setOnQueryTextListener(this)

            val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
            it.setSearchableInfo(searchManager.getSearchableInfo(componentName))

            val searchPlate = it.findViewById<View>(R.id.search_plate) as ViewGroup
            val submitArea = it.findViewById<View>(R.id.submit_area) as ViewGroup
            // The LayoutTransition animates views being added to or removed from the submit area.
            submitArea.layoutTransition = LayoutTransition()
            searchPlate.setBackgroundColor(Color.TRANSPARENT)
            submitArea.setBackgroundColor(Color.TRANSPARENT)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Done only hides the keyboard and reports the action as handled; any other action returns
     * false so the default handling runs.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean = when (actionId) {
        EditorInfo.IME_ACTION_DONE -> {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(window.decorView.windowToken, 0)
            true
        }
        else -> false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The restored query is applied to the SearchView later, when the menu is built.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        searchQuery = savedInstanceState.getString("search")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        searchView?.let {
            // If the menu was never built, the previously stored value (possibly null) is saved
            // instead.
            searchQuery = if (it.query == null) "" else it.query.toString()
        }
        outState.putString("search", searchQuery)
        super.onSaveInstanceState(outState)
    }

    override fun isLastPage(currentPage: Int): Boolean {
        // Paging stops once the current page reaches the last page reported in the presenter's
        // latest result; with last 3, page 3 returns true and page 2 returns false.
        return searchProductPresenter.productsResult.page.last <= currentPage
    }

    /**
     * Requests the given page for the presenter's lastQuery and routes the results back through
     * the presenter.
     */
    override fun setPage(page: Int) {
        val presenter = searchProductPresenter
        val pageMapper = ProductsResultMapper(presenter)
        val pageRequest = presenter.catalogModel.searchProducts(presenter.lastQuery, page)
                .map { pageMapper(it) }
        // The stream first emits a Progress state. Success and failure are both turned into Lce
        // values, so a failed request arrives as a state for PageResultHandler rather than as an
        // error to subscribe.
        val pageStates = ObservableExtensions.applySchedulers(presenter.schedulers, pageRequest)
                        .map<Lce<ProductsResultEntity>> { SearchPageSuccessMapper(it) }
                        .onErrorReturn { SearchPageErrorMapper(it) }
                        .startWith(Lce.Progress(ProductsResultEntity::class.java))
        val pageConsumer = PageResultHandler(presenter, page)
        // The subscription is kept on the presenter so onQueryTextChange can cancel an in-flight
        // page when the query changes.
        presenter.pageDisposable = pageStates.subscribe { pageConsumer(it) }
    }

    override fun resetLoading() {
        getProductAdapter()?.let {
            // The footer row is the last one, so once it no longer counts its position is the
            // new item count.
            if (it.footerVisible) {
                it.footerVisible = false
                it.notifyItemRemoved(it.itemCount)
            }
        }
    }

    /**
     * The footer row holds one layout at a time: this placeholder, a progress row or an error row.
     */
    override fun onLastPageReached() {
        getProductAdapter()?.showFooter(R.layout.view_search_product_placeholder)
    }

    override fun showPageLoading() {
        getProductAdapter()?.showFooter(R.layout.view_footer_progress)
    }

    override fun showPageError() {
        getProductAdapter()?.showFooter(R.layout.view_footer_error)
    }

    override fun hasMore(): Boolean {
        // Another page is requested only while the presenter is not already loading one.
        return !searchProductPresenter.isLoading
    }

    override fun appendProducts(products: List<ProductEntityValue>) {
        getProductAdapter()?.let {
            // This is the adapter's own list, so adding to it changes the rows directly.
            val old = it.items
            // Items are appended in place, so the range starts at the old size. With 20 items and
            // 10 new ones, size becomes 30 and the call gets start 20 and count 10; the subheader
            // row before them moves the range one on.
            old.addAll(products)
            it.notifyItemRangeInserted(old.size - products.size + 1, products.size)
        }
    }

    override fun clearResults() {
        // Switches the animator to its progress child and empties the list so old results are not
        // shown under a new query.
        ViewHost(this, null, null, R.id.animator).showChild(R.id.progress)
        getProductAdapter()?.let {
            it.items.clear()
            it.notifyDataSetChanged()
        }
    }

    override fun showError(throwable: Throwable) {
        ViewHost(this, null, null, R.id.animator).showChild(R.id.error)
        // Fills the error child from the throwable; its retry button calls tryAgain.
        ErrorViewHelper.bindError(this, throwable)
    }

    override fun showErrorMessage(errorMessage: String?) {
        // A null message falls back to the general error text.
        val message = errorMessage ?: getString(R.string.message_error_general)
        showSnackbar(0, message)
    }

    override fun showInitialState() {
        ViewHost(this, null, null, R.id.animator).showChild(R.id.empty)
        imageEmpty.setImageResource(R.drawable.ic_search_state)
        textEmptyTitle.setText(R.string.text_search_product_title)
        // The initial state shows only the image and title, with no subtitle.
        textEmpty.setVisibility(View.GONE)
    }

    override fun showNoResults() {
        ViewHost(this, null, null, R.id.animator).showChild(R.id.empty)
        imageEmpty.setImageResource(R.drawable.ic_boom)
        textEmptyTitle.setText(R.string.text_search_product_not_found_title)
        textEmpty.setVisibility(View.VISIBLE)
        textEmpty.setText(R.string.text_search_product_not_found_subtitle)

        // The image with id image_empty must hold an AnimationDrawable after ic_boom is set,
        // otherwise the cast throws.
        val imageView = findViewById<ImageView>(R.id.image_empty)
        val drawable = imageView.drawable as AnimationDrawable
        drawable.start()
    }

    override fun showProducts(productsCount: Int, currentPage: Int, products: List<ProductEntityValue>) {
        ViewHost(this, null, null, R.id.animator).showChild(R.id.recyclerView)

        val recyclerView = this.recyclerView
        // Paging depends on a LinearLayoutManager, so any other layout manager stops here with the
        // actual class name.
        if (recyclerView.getLayoutManager() !is LinearLayoutManager) {
            throw IllegalStateException(
                    "Recyclerview must have LinearLayoutManager not ${recyclerView.getLayoutManager()?.javaClass?.simpleName}")
        }
        // Each call builds a fresh PageScrollListener that carries this call's currentPage.
        pageScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        val listener = PageScrollListener(recyclerView, this, currentPage)
        pageScrollListener = listener
        recyclerView.addOnScrollListener(listener)
        getProductAdapter()?.let {
            // The adapter's list is filled with this result set, and totalCount records the full
            // count the presenter reported.
            replaceAll(products, it.items)
            it.totalCount = productsCount
            it.notifyDataSetChanged()
        }
    }

    /**
     * Runs on every change to the text. It cancels a running page request and clears the
     * presenter's paging state and shown products, so the new query starts from an empty result.
     */
    override fun onQueryTextChange(searchQuery: String): Boolean {
        val presenter = searchProductPresenter
        val disposable = presenter.pageDisposable
        if (disposable != null && !disposable.isDisposed) {
            presenter.pageDisposable?.dispose()
        }
        presenter.pendingQuery = searchQuery
        presenter.isLoading = false
        presenter.productsResult = ProductsResultEntity(productsCount = 0)
        presenter.displayedProducts.clear()
        // The relay is how the presenter learns about the query; the search itself is started from
        // there.
        presenter.queryRelay.accept(searchQuery)
        return true
    }

    override fun onQueryTextSubmit(searchQuery: String): Boolean {
        // Returning true marks the submit as handled, so the SearchView does not run its default
        // submit action even though searchable info is set.
        return true
    }

    /**
     * The keyboard is hidden before the presenter handles the choice; position is the adapter row
     * and is later passed to the progress methods.
     */
    override fun onProductClick(product: ProductEntityValue, position: Int) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        searchProductPresenter.chooseProduct(product, position)
    }

    override fun hideProductProgress(position: Int) {
        getProductAdapter()?.let {
            // Only product rows, positions 1 to size (0 is the subheader), are handled;
            // out-of-range values are ignored.
            if (position > 0 && position <= it.items.size) {
                // Clearing the selected item removes the progress indicator from that row.
                it.selectedItem = null
                it.notifyItemChanged(position)
            }
        }
    }

    override fun onProductChosen(product: Product) {
        val intent = Intent()
        // The product goes back to the caller under "KEY_PRODUCT" with RESULT_OK.
        intent.putExtra("KEY_PRODUCT", product)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showGenericError() {
        showMessageText(getString(R.string.message_error_general))
    }

    override fun showProductProgress(position: Int) {
        // Posted to the UI thread so the adapter is touched only from the main thread, whichever
        // thread calls this.
        runOnUiThread {
            getProductAdapter()?.let {
                // Row positions are offset by the subheader, so position 1 selects items[0] and
                // position 5 selects items[4]; 0 and anything past the list size are ignored.
                if (position > 0 && position <= it.items.size) {
                    it.selectedItem = it.items[position - 1]
                    it.notifyItemChanged(position)
                }
            }
        }
    }

    override fun showAuthRequired(action: () -> Unit) {
        // The action runs only after credentials are fetched; if they are denied, the screen
        // closes instead.
        accountProvider.fetchCredentials(
                this,
                object : CredentialsFetcher.CredentialsCallback {
                    override fun onCredentialsFetched(credentials: Credentials) {
                        action()
                    }

                    override fun onCredentialsDenied(throwable: Throwable) {
                        finish()
                    }
                })
    }

    /**
     * Returns null when no adapter is set, and throws ClassCastException if the adapter is of
     * another type.
     */
    fun getProductAdapter(): SearchResultsAdapter? = recyclerView.getAdapter() as SearchResultsAdapter?

    companion object
}
