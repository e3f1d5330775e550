/*
 * Runs a product search screen. The toolbar SearchView pushes each text change into a relay, and
 * the relay is debounced, filtered and switch-mapped into product loads whose results reach the
 * presenter on the main thread. The presenter then calls back into the activity's view methods,
 * which switch the ViewAnimator between progress, results, empty state and error. onCreate builds
 * the result and history recyclers, and only onCreateOptionsMenu, which runs once the SearchView
 * exists, wires the query stream. A query restored from the saved bundle is held in savedQuery,
 * seeded into the presenter and put back into the SearchView. Taps on results and categories
 * record the current query in search history before navigating.
 */
package by.dorrinix.catalog.screen.search

import android.animation.LayoutTransition
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.products.ProductsActivity
import by.dorrinix.catalog.screen.search.controller.HistoryController
import by.dorrinix.catalog.screen.search.controller.SearchController
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import by.dorrinix.catalog.util.SearchQueryListener

import app.ui.binding.EmptyStateBinding
import app.ui.binding.ErrorViewBinding
import app.ui.error.ErrorViewHelper

import analytics.EcommerceTracker

import catalog.product.offer.ProductEntity

import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxrelay2.PublishRelay

import util.ViewUtils

import moxy.ktx.moxyPresenter

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

import ui.pagination.LoadMoreScrollListener
import ui.util.hideKeyboard

import logging.Logger

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class SearchActivity : BaseActivity2(),
        SearchResultListener,
        TextView.OnEditorActionListener,
        SearchController.SearchListener, HistoryController.HistoryListener {

    /**
     * The presenter factory turns a null or empty saved query into "" and any other value into its
     * string form, so the presenter's query is never null.
     */
    val presenter: SearchPresenter by moxyPresenter {
        get<SearchPresenter>().apply {
            val saved = savedQuery
            query = if (saved.isNullOrEmpty()) "" else saved.toString()
        }
    }

    private val accountModel: AccountModel by inject()

    /**
     * When scrolling settles to idle, the keyboard is hidden and the field loses focus, so the
     * keyboard does not stay over the list while the user reads results.
     */
    private val recyclerScrollListener = object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
            if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                hideKeyboard()
                searchView?.clearFocus()
            }
        }
    }

    internal lateinit var appbar: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var searchRecycler: RecyclerView
    internal lateinit var historyRecycler: RecyclerView
    private lateinit var errorContent: NestedScrollView
    private lateinit var progress: ProgressBar
    internal lateinit var emptyContainer: NestedScrollView
    internal lateinit var animator: ViewAnimator
    internal lateinit var tvEmptyTitle: TextView
    internal lateinit var tvEmpty: TextView
    internal lateinit var imageEmpty: ImageView
    /**
     * Holds the LoadMoreScrollListener attached to the results recycler, so onDestroy can detach
     * the same instance.
     */
    private var searchAdapter: LoadMoreScrollListener? = null
    internal var searchController: SearchController? = null
    internal var historyController: HistoryController? = null
    private var searchView: SearchView? = null
    private lateinit var activityContainer: NavigationDrawerController
    /**
     * Text restored from the "SEARCH_STATE" entry of the instance bundle; it stays null on a fresh
     * start and is cleared in onDestroy.
     */
    private var savedQuery: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is read before super.onCreate, so the value is already set if the presenter factory
        // runs during that call.
        if (savedInstanceState != null) {
            savedQuery = savedInstanceState.getCharSequence("SEARCH_STATE")
        }
        super.onCreate(savedInstanceState)

        application as OnlinerApplication
        activityContainer = NavigationDrawerController().apply { activity = this@SearchActivity }
        application as OnlinerApplication
        val layout = activityContainer.createView(R.layout.activity_search)

        // A missing required view fails with its resource name
        fun <T : View> requireView(id: Int): T = layout.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(layout.resources.getResourceName(id)))

        // Init view
        val animatorView = requireView<ViewAnimator>(R.id.animator)
        val appBarView = requireView<AppBarLayout>(R.id.appbar)
        val errorContentBinding = EmptyStateBinding.bind(requireView(R.id.empty))
        val errorViewBinding = ErrorViewBinding.bindRetry(requireView(R.id.error)).apply {
            retryButton.setOnClickListener(SearchRetryClickListener(this@SearchActivity))
        }
        val historyRecycler = requireView<RecyclerView>(R.id.history_recycler)
        val progressBar = requireView<ProgressBar>(R.id.progress)
        val recycler = requireView<RecyclerView>(R.id.recycler)
        val toolbar = requireView<Toolbar>(R.id.toolbar)

        this.appbar = appBarView
        this.searchRecycler = recycler
        this.historyRecycler = historyRecycler

        this.imageEmpty = errorContentBinding.imageEmpty
        this.tvEmptyTitle = errorContentBinding.textEmptyTitle
        this.tvEmpty = errorContentBinding.textEmpty
        this.errorContent = errorViewBinding.error
        this.progress = progressBar
        this.emptyContainer = errorContentBinding.empty
        this.animator = animatorView
        this.toolbar = toolbar.apply { setSupportActionBar(this) }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // if we came from shortcut change navigation icon
        intent.apply {
            // The action is compared case-insensitively, and a screen opened from a shortcut shows
            // a close icon instead of the back arrow.
            if ("by.dorrinix.intent.action.SHORTCUT".equals(action, true)) {
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
            }
        }

        // Init recycler for results
        val recyclerLayoutManager = LinearLayoutManager(this)
        searchRecycler.apply {
            setHasFixedSize(true)
            layoutManager = recyclerLayoutManager
            addOnScrollListener(recyclerScrollListener)
            addItemDecoration(SearchController.SearchItemDecoration(this@SearchActivity))
            // With change animations off, rebinding an item in place swaps its content without a
            // crossfade.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            searchController = SearchController(this@SearchActivity).apply {
                setListener(this@SearchActivity)
            }
            adapter = searchController?.adapter
            // The layout manager was set to a LinearLayoutManager just above, so the pagination
            // branch is the one taken here; the listener asks the presenter for further pages as
            // the list nears its end.
            searchAdapter = presenter.let {
                if (layoutManager is LinearLayoutManager) {
                    val scroll = LoadMoreScrollListener(this, it)
                    addOnScrollListener(scroll)
                    return@let scroll
                } else {
                    throw IllegalStateException("Recyclerview must have LinearLayoutManager not ${layoutManager?.javaClass?.simpleName}")
                }
            }
        }

        // Init recycler for history
        val historyLayoutManager = LinearLayoutManager(this)
        historyRecycler.apply {
            setHasFixedSize(true)
            layoutManager = historyLayoutManager
            addItemDecoration(HistoryController.HistoryItemDecoration(this@SearchActivity))
            historyController = HistoryController(this@SearchActivity).apply {
                setListener(this@SearchActivity)
            }
            adapter = historyController?.adapter
            // History list changes are applied without item animations.
            itemAnimator = null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_search_input, menu)
        searchView = menu.findItem(R.id.menu_search).actionView as SearchView
        searchView?.apply {
            // Clearing the magnifier drawable leaves no search icon in front of the input text.
            findViewById<ImageView>(R.id.search_mag_icon)?.setImageDrawable(null)
            // The Done key is routed to onEditorAction, which only hides the keyboard.
            findViewById<TextView>(R.id.search_src_text)?.setOnEditorActionListener(this@SearchActivity)
            queryHint = getString(R.string.hint_search)
            // Together with setIconifiedByDefault(false), this keeps the field expanded and ready
            // for input as soon as the menu appears.
            isIconified = false
            setIconifiedByDefault(false)
            // NO_EXTRACT_UI keeps a landscape keyboard from replacing the screen with a fullscreen
            // editor, and ACTION_DONE shows a Done key.
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
            maxWidth = window.decorView.width

            // The presenter's query is cleared before the saved text goes back into the field;
            // setQuery with submit false does not fire a search intent.
            if (savedQuery != null) {
                // reset presenter query
                presenter.query = ""
                setQuery(savedQuery, false)
            }

            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            // Linking the searchable configuration of this component makes submitted searches come
            // back as ACTION_SEARCH intents, which onNewIntent handles.
            setSearchableInfo(searchManager.getSearchableInfo(componentName))

            val searchPlate = findViewById<ViewGroup>(R.id.search_plate)
            val submitArea = findViewById<ViewGroup>(R.id.submit_area)
            // NOTE: animate content changes of the submit area.
            submitArea?.layoutTransition = LayoutTransition()
            searchPlate?.setBackgroundColor(Color.TRANSPARENT)
            submitArea?.setBackgroundColor(Color.TRANSPARENT)
        }

        // INPUT changes stream subscriber
        val queryRelay = PublishRelay.create<String>()
        searchView?.setOnQueryTextListener(SearchQueryListener(queryRelay))
        val observedQueries = queryRelay.doOnDispose(SearchQueryListenerRemover(searchView))
        presenter.queryRelay = queryRelay

        // Debounce lets a query through only after 500 ms without a new one; typing "pho" and then
        // "phone" within that window emits only "phone". Queries rejected by SearchQueryTrimmer
        // start no load, and switchMap drops a still-running load once a newer query arrives.
        val disposable = observedQueries.debounce(500, TimeUnit.MILLISECONDS)
            .filter(SearchQueryTrimmer(presenter)::invoke)
            .switchMap(SearchProductsLoader(presenter)::invoke)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchResultHandler(presenter)::invoke)
        // 1: disposed when the presenter is destroyed
        presenter.disposeOn(disposable, 1)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The scroll listener and the adapter are detached before super.onDestroy, so the recycler
        // keeps no reference to them after the activity is gone.
        searchAdapter?.let { searchRecycler.removeOnScrollListener(it) }
        searchRecycler.adapter = null
        super.onDestroy()
        activityContainer.release()
        savedQuery = null
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Done so the keyboard just closes; any other action returns false
        // and gets default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard()
            return true
        }
        return false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null query extra becomes an empty query. The text is shown without submitting, and the
        // presenter then searches directly.
        if (Intent.ACTION_SEARCH == intent?.action) {
            val query = intent?.getStringExtra(SearchManager.QUERY)
            searchView?.setQuery(query, false)
            presenter.apply {
                this.query = query.orEmpty()
                search()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val res = when (item.itemId) {
            // The toolbar home button closes the screen instead of navigating up.
            android.R.id.home -> true.also {
                finish()
            }
            else -> super.onOptionsItemSelected(item)
        }
        return res
    }

    override fun onResume() {
        super.onResume()
        activityContainer.refreshIfDrawerOpen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is stored when the menu has not been created yet, because searchView is still
        // null; onCreate reads back the same key.
        searchView?.let { outState.putCharSequence("SEARCH_STATE", it.query) }
    }

    override fun onItemAction(product: ProductEntity, position: Int) {
        saveSearchQuery()
        // Throws if no EcommerceTracker instance is set, so the item selection is logged before
        // the product screen opens.
        val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
        tracker.logSelectItem(product, position, null)
        startActivity(ProductActivity.createKeyIntent(this, product.key, product.name))
    }

    private fun saveSearchQuery() {
        searchView?.query?.let {
            val search = it.toString()
            val storage = presenter.searchHistoryStorage
            // history is only stored for queries of at least 3 characters, at most 10 entries
            if (search.trim().length >= 3) {
                // History is newest-first. For a new query with 10 entries stored, the last entry
                // is dropped and the query goes to index 0, so the list stays at 10.
                val history = storage.getSearchHistory().toMutableList()
                // The check uses the untrimmed text, so "phone" and "phone " count as different
                // entries, while a query already stored keeps its position and is not moved to the
                // front.
                if (!history.contains(search)) {
                    if (history.size >= 10) {
                        history.removeAt(history.lastIndex)
                    }
                    history.add(0, search)
                    storage.saveSearchHistory(history)
                }
            }
        }
    }

    override fun onItemAdded(product: ProductEntity) = presenter.addProduct(product)

    override fun onItemRemoved(product: ProductEntity) =
        presenter.addToCompare(product, EcommerceTracker.ProductPageType.PRODUCT_LISTING.value)

    override fun onCategoryClick(category: ProductCategory) {
        saveSearchQuery()
        // The category goes in the "schema" extra. FLAG_ACTIVITY_SINGLE_TOP reuses a
        // ProductsActivity that is already on top.
        startActivity(Intent(this, ProductsActivity::class.java).apply {
            putExtra("schema", category)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
    }

    override fun onHistoryItemClick(text: String) {
        // The tap only fills the field and does not submit, so any search has to come from the
        // text-change stream wired in onCreateOptionsMenu.
        searchView?.setQuery(text, false)
    }

    override fun showProducts(products: List<ProductItemEntity>) {
        searchController?.append(products)
    }

    override fun showSearchRequest(product: ProductEntity) {
        // The product is added only after authentication succeeds; a failure is only logged and
        // shows the user nothing.
        accountModel.authenticate(this, object : AuthCallback {
            override fun onSuccess(user: User) = presenter.addProduct(product)

            override fun onError(e: Throwable) {
                Logger.e(e)
            }
        })
    }

    override fun showSearchResults(category: List<ProductCategory>, products: List<ProductItemEntity>, total: Int, currentCount: Int, pageInfo: Page?) {
        // The displayed child is changed only when it differs, because setting the same child
        // again would replay the ViewAnimator's transition.
        if (animator.displayedChild != animator.indexOfChild(searchRecycler)) {
            animator.displayedChild = animator.indexOfChild(searchRecycler)
        }
        searchController?.setData(category, products, total.toInt())
        (toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
    }

    override fun showEmptyProducts() {
        activityContainer.closeDrawer()
        activityContainer.animateComparison()
    }

    override fun showRaldavia(s: String, color: Int, icon: Int?) {
        // A non-empty s is shown as is. Otherwise icon is used as a string resource ID, and with
        // no icon the general error text is shown; for example, s = "" with icon = null shows
        // message_error_general.
        val message = if (s.isNullOrEmpty()) icon?.run(this::getString) ?: getString(R.string.message_error_general) else s
        showSnackbar(color, message)
    }

    override fun showEmptyState() {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(SearchStateRunnable(this, 0))
    }

    override fun showRefreshing() {
        if (animator.displayedChild != animator.indexOfChild(emptyContainer)) {
            animator.displayedChild = animator.indexOfChild(emptyContainer)
        }
        imageEmpty.setImageResource(R.drawable.ic_boom)
        tvEmptyTitle.setText(R.string.label_search_empty_title)
        tvEmpty.setText(R.string.label_search_empty_subtitle)
        (findViewById<ImageView>(R.id.image_empty).drawable as AnimationDrawable).start()
        // The app bar is expanded and the toolbar pinned, so the empty state is not left under a
        // collapsed toolbar.
        appbar.setExpanded(true, true)
        resetToolbarScrolling()
    }

    fun resetToolbarScrolling() {
        (toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
    }

    override fun showFooterLoading() {
        // postDelayed with 0 ms runs the runnable after the current message on the calling
        // thread's Looper, not inline.
        Handler().postDelayed(SearchStateRunnable(this, 1), 0)
    }

    override fun showFooterError(error: Throwable) {
        Handler().postDelayed(SearchErrorRunnable(this, error), 0)
    }

    override fun showHistory(history: List<String>) {
        runOnUiThread(SearchHistoryRunnable(this, history))
    }

    override fun showSuggestionsHidden() {
        searchController?.requestModelBuild()
    }

    override fun onRetry() {
        presenter.apply {
            // Retry asks for the page after the presenter's current one.
            loadPage(pagination.current + 1)
        }
    }

    override fun showError(error: Throwable) {
        if (animator.displayedChild != animator.indexOfChild(errorContent)) {
            animator.displayedChild = animator.indexOfChild(errorContent)
        }
        // ErrorViewHelper fills the error view from the throwable while the error child is
        // displayed.
        ErrorViewHelper.bindError(this, error)
        appbar.setExpanded(true, true)
        resetToolbarScrolling()
    }

    override fun showLoading() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    /**
     * The snackbar action opens the comparison categories screen.
     */
    override fun showError() = showSnackbarWithAction(R.string.text_added_comparison_product) {
        startActivity(ComparisonCategoriesActivity.Launcher.createIntent(this))
    }

    override fun showContent() = showSnackbarWithAction(R.string.text_added_to_bookmarks_product) {
        // FLAG_ACTIVITY_SINGLE_TOP reuses the bookmarks screen if it is already on top.
        startActivity(AlleFenActivity.IntentFactory.createIntent(this).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
    }

    override fun showErrorMessage(error: Throwable) =
        showSnackbarText(ViewUtils.getErrorMessage(this, error, true) ?: getString(R.string.message_error_general))

    companion object IntentFactory {

        // FLAG_ACTIVITY_SINGLE_TOP means a SearchActivity already on top is reused and receives
        // the intent in onNewIntent instead of being created again.
        fun createIntent(context: Context) = Intent(context, SearchActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }
}
