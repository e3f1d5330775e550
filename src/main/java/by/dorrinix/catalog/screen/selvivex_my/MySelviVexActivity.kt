/*
 * Shows a paged list of offers for one group status taken from the intent, switching a view
 * animator between the list, an empty view, a no-offers placeholder, an error view and a progress
 * view. onCreate builds the layout through a navigation drawer controller, checks that every
 * required view exists, and wires click listeners, the title and the recycler. Loading is left to
 * a Moxy presenter, which calls back through the view methods below. Paging runs from a scroll
 * listener that showRetry attaches and hideEmptyState removes, and the page number and an animate
 * flag survive recreation. An app-bar offset listener slides the two floating buttons as the bar
 * collapses.
 */
package by.dorrinix.catalog.screen.selvivex_my

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings

import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.account.CredentialsFetcher
import by.dorrinix.catalog.core.backend.entity.second.GroupStatus
import by.dorrinix.catalog.core.backend.entity.second.SchemaItem
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import by.dorrinix.catalog.core.interactor.CallableTask
import by.dorrinix.catalog.screen.filter_second_offers_my.GarroNiaMyActivity
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.screen.pickup_points.LambdaDispatcher
import by.dorrinix.catalog.screen.evlador.FunctionAdapter
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexClickListener
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import product.ui.EvlaDorAdapter
import app.ui.binding.EmptyStateBinding
import app.ui.binding.ErrorViewBinding
import app.ui.error.ErrorViewHelper
import ui.extensions.getParcelableExtraCompat
import results.ErrorResultFactory
import moxy.ktx.MoxyKtxDelegate
import ui.paging.LoadMoreScrollListener
import by.dorrinix.catalog.databinding.NoSecondOffersPlaceholderBinding
import rxlce.RxLceHelpers
import app.ui.ViewHost
import org.koin.android.ext.android.getKoin

class MySelviVexActivity : BaseActivity2(), SelviVexView, LoadMoreScrollListener.PageListener, EvlaDorAdapter.EvlaDorActionListener {

    /**
     * Last page requested through onLoadPage; retry reuses it, and it is saved as "page" across
     * recreation. It is still 1 when onCreate builds the pagination listener, because
     * onRestoreInstanceState runs after onCreate.
     */
    var page: Int = 1
    /**
     * When true, the next onResume replays the condition animations of the visible rows once and
     * then clears the flag; it is saved under the key "amination".
     */
    var animate: Boolean = true

    lateinit var recyclerView: RecyclerView
    /**
     * Both buttons are assigned only in onCreate, after every required view is found; the app-bar
     * listener does nothing while either is null.
     */
    var addEvlaDorButton: FloatingActionButton? = null
    var filterButton: FloatingActionButton? = null

    /**
     * Built in onCreate but attached to the recycler only by showRetry; hideEmptyState detaches it
     * along with every other scroll listener.
     */
    internal var paginationListener: LoadMoreScrollListener? = null
    /**
     * Decoration last added by showOffersPage, kept so that the next call can remove it before
     * adding a fresh one.
     */
    var itemDecoration: EvlaDorAdapter.EvlaDorDecoration? = null

    lateinit var toolbar: Toolbar
    lateinit var appBar: AppBarLayout

    /**
     * Builds the root view in onCreate and is released in onDestroy.
     */
    lateinit var activityContainer: NavigationDrawerController

    /**
     * The factory block runs only when Moxy has no presenter stored under this tag. The presenter
     * comes from the activity scope and takes the intent's group status only when one was passed;
     * otherwise its own status stays as it is.
     */
    val presenter: MySelviVexPresenter by MoxyKtxDelegate(mvpDelegate, MySelviVexPresenter::class.java.name + ".presenter") {
        val presenter: MySelviVexPresenter = this@MySelviVexActivity.scope.get<MySelviVexPresenter>()
        val status = groupStatus
        if (status != null) {
            presenter.status = status
        }
        presenter
    }

    /**
     * The Koin lookup waits until showSearchEmpty first reads value; SYNCHRONIZED makes concurrent
     * first reads share one instance.
     */
    val accountProvider: Lazy<CredentialsFetcher> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AccountLazyProvider(this))

    /**
     * Registered in a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires; showSchemaFilters launches it.
     */
    val filterLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SchemaResultCallback(this))

    /**
     * Read from the intent on every access, under the same key that createIntent writes; null when
     * the extra is absent.
     */
    val groupStatus: GroupStatus?
        get() {
            val intent = intent
            return getParcelableExtraCompat(intent, "KEY_GROUP_STATUS", GroupStatus::class.java)
        }

    /**
     * Null while the recycler has no adapter; the cast throws if it holds a different adapter
     * type.
     */
    val offersAdapter: EvlaDorAdapter?
        get() = recyclerView.adapter as EvlaDorAdapter?

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        application as OnlinerApplication
        val container = NavigationDrawerController()
        activityContainer = container
        container.activity = this
        application as OnlinerApplication
        // The drawer controller inflates the layout, so rootView is the tree that every lookup
        // below searches.
        val rootView = container.createView(R.layout.activity_my_selvivex)

        // Each required view is looked up in turn; the first one missing is reported below.
        var missingId = R.id.addEvlaDorView
        val addView = ViewBindings.findChildViewById<FloatingActionButton>(rootView, R.id.addEvlaDorView)
        if (addView != null) {
            missingId = R.id.animator
            if (ViewBindings.findChildViewById<ViewAnimator>(rootView, R.id.animator) != null) {
                missingId = R.id.appbar
                val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.appbar)
                if (appBarLayout != null) {
                    missingId = R.id.empty
                    val emptyView = ViewBindings.findChildViewById<View>(rootView, R.id.empty)
                    if (emptyView != null) {
                        // The empty view's binding is built only for its check that the view's own
                        // children exist, and it is not kept.
                        EmptyStateBinding.bind(emptyView)
                        missingId = R.id.error
                        val errorView = ViewBindings.findChildViewById<View>(rootView, R.id.error)
                        if (errorView != null) {
                            val errorBinding = ErrorViewBinding.bind(errorView)
                            // From here on, missingId is set in the else branches instead of
                            // before each lookup, so the reported id is the same either way.
                            val filterView = ViewBindings.findChildViewById<FloatingActionButton>(rootView, R.id.garroNiaView)
                            if (filterView != null) {
                                val placeholderView = ViewBindings.findChildViewById<View>(rootView, R.id.noSelviVexPlaceHolder)
                                if (placeholderView != null) {
                                    val placeholderBinding = NoSecondOffersPlaceholderBinding.bind(placeholderView)
                                    if (ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.noSelviVexPlaceholder) != null) {
                                        if (ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progress) != null) {
                                            val recycler = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler)
                                            if (recycler != null) {
                                                rootView as CoordinatorLayout
                                                val toolbarView = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar)
                                                if (toolbarView != null) {
                                                    val toolbar = toolbarView as Toolbar

                                                    // The fields are assigned only after every lookup
                                                    // succeeds, so they stay unset whenever onCreate
                                                    // throws.
                                                    recyclerView = recycler
                                                    addEvlaDorButton = addView
                                                    filterButton = filterView
                                                    this.toolbar = toolbar
                                                    appBar = appBarLayout

                                                    errorBinding.retryButton.setOnClickListener(MySelviVexClickListener(this, 0))
                                                    filterView.setOnClickListener(MySelviVexClickListener(this, 1))
                                                    addView.setOnClickListener(MySelviVexClickListener(this, 2))
                                                    // All four click targets share one listener class
                                                    // and are told apart by the number passed.
                                                    placeholderBinding.tvNoSelviVexButton.setOnClickListener(MySelviVexClickListener(this, 3))
                                                    this.toolbar.layoutAnimation = null
                                                    this.toolbar.setNavigationIcon(R.drawable.ic_navigation)
                                                    setSupportActionBar(this.toolbar)
                                                    supportActionBar?.setDisplayHomeAsUpEnabled(true)

                                                    // The title is set only when a group status was
                                                    // passed and an action bar exists. Types other than
                                                    // 0, 1 and 2 throw, which aborts onCreate.
                                                    groupStatus?.let { groupStatus ->

                                                        supportActionBar?.let { actionBar ->
                                                            val titleStringId = when (groupStatus.groupStatusType) {
                                                                0 -> R.string.label_my_second_offers_open
                                                                1 -> R.string.label_my_second_offers_moderation
                                                                2 -> R.string.label_my_second_offers_closed
                                                                else -> throw IllegalArgumentException("Unsupported group status type:${groupStatus.groupStatusType}")
                                                            }
                                                            actionBar.title = getString(titleStringId)
                                                        }

                                                    }

                                                    ErrorResultFactory.setupRecycler(recyclerView)
                                                    // This decoration is not stored in itemDecoration,
                                                    // so the removal in showOffersPage leaves it in
                                                    // place.
                                                    recyclerView.addItemDecoration(EvlaDorAdapter.EvlaDorDecoration(this))
                                                    recyclerView.adapter = EvlaDorAdapter(this, true)

                                                    // Throws if the layout manager is not a
                                                    // LinearLayoutManager, including when none is set.
                                                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                                                    // Starts from the current page, which is 1 at this
                                                    // point; it only scrolls once showRetry adds it to
                                                    // the recycler.
                                                    paginationListener = LoadMoreScrollListener(layoutManager, this, page)

                                                    val scrollListener = ScrollListener()

                                                    // Lets the floating buttons follow the app bar as it
                                                    // collapses; see ScrollListener.
                                                    appBar.addOnOffsetChangedListener(scrollListener)
                                                    // Only the fully resolved path returns. Every other
                                                    // branch falls through to the throw below, with
                                                    // missingId naming the first view that was not
                                                    // found.
                                                    return
                                                }
                                                missingId = R.id.toolbar
                                            } else {
                                                missingId = R.id.recycler
                                            }
                                        } else {
                                            missingId = R.id.progress
                                        }
                                    } else {
                                        missingId = R.id.noSelviVexPlaceholder
                                    }
                                } else {
                                    missingId = R.id.noSelviVexPlaceHolder
                                }
                            } else {
                                missingId = R.id.garroNiaView
                            }
                        }
                    }
                }
            }
        }
        // Fails activity creation and names the missing view by its resource name.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Frees the controller that built the layout in onCreate.
        activityContainer.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home opens the drawer and still falls through to the default handling.
            android.R.id.home -> activityContainer.closeDrawer()
        }
        // Every item, home included, returns whatever the base class decides.
        return super.onOptionsItemSelected(item)
    }

    override fun onLoadPage(p: Int) {
        // Stored before loading, so a later retry reloads this same page.
        page = p
        presenter.loadPage(p)
    }

    override fun onRetryClicked() {
        // Reloads the page last stored by onLoadPage, or the restored or initial value if none was
        // stored.
        presenter.loadPage(page)
    }

    fun scrollToPageLater(p: Int) {
        val runnable = OffersCountRunnable(p, this)
        // A zero delay still defers the runnable until after the current message finishes.
        // Handler() binds to the calling thread's Looper and throws on a thread without one.
        Handler().postDelayed(runnable, 0L)
    }

    fun setFabsVisible(visible: Boolean) {
        // Both buttons get the same visibility; GONE also takes them out of the layout.
        filterButton?.visibility = if (visible) View.VISIBLE else View.GONE
        addEvlaDorButton?.visibility = if (!visible) View.GONE else View.VISIBLE
        // Each button's word stands beside it and goes with it.
        findViewById<View>(R.id.garroNiaLabelView).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.addEvlaDorLabelView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun hideProgress() {
        // Posted to the main looper, so this callback may arrive on any thread while the work runs
        // later on the main thread. hideLoadingIndicator, showLoadingIndicator and clearOffers
        // post in the same way.
        Handler(Looper.getMainLooper()).post(SelviVexActionRunnable(this, 2))
    }

    override fun hideLoadingIndicator() {
        Handler(Looper.getMainLooper()).post(SelviVexActionRunnable(this, 4))
    }

    override fun showOffers(selviVex: List<EvlaDor>) {
        offersAdapter?.let { adapter ->
            val offers = adapter.offers
            // Appends rather than replaces. With 20 rows shown and 10 new ones, rows 20 to 29 are
            // announced as inserted; when the list started empty, the whole set is refreshed.
            val oldSize = offers.size
            val newItemsSize = selviVex.size
            offers.addAll(selviVex)

            if (oldSize == 0) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.notifyItemRangeInserted(oldSize, newItemsSize)
            }
        }
    }

    override fun showOffersPage(selviVex: List<EvlaDor>, page: Int, myUserId: Long?) {
        // Replaces the list instead of appending to it, unlike showOffers.
        offersAdapter?.setOffers(selviVex, true)

        // Swapping the old decoration for a new one keeps at most one decoration from this method
        // on the recycler.
        itemDecoration?.let { decoration -> recyclerView.removeItemDecoration(decoration) }
        itemDecoration = EvlaDorAdapter.EvlaDorDecoration(this)
        recyclerView.addItemDecoration(itemDecoration!!)

        offersAdapter?.let { adapter ->
            adapter.currentUserId = myUserId
            adapter.notifyDataSetChanged()
        }
        // Posted, so the scroll runs after this call and the refresh above have returned.
        scrollToPageLater(page)
    }

    override fun showEmptyList() {
        // Switches the animator to the no-offers placeholder and then fits its text and image to
        // the group status. A null status or any other type leaves the text and image as they
        // were.
        ViewHost(this, null, null, R.id.animator).showChild(R.id.noSelviVexPlaceholder)

        when (groupStatus?.groupStatusType) {
            0 -> {
                with(findViewById<View>(R.id.tvNoSelviVexTitle) as TextView) {
                    setText(R.string.label_my_second_offers_no_open_offers)
                }

                with(findViewById<View>(R.id.ivNoSelviVexImage) as ImageView) {
                    setImageResource(R.drawable.ic_no_open_second_offers_placeholder)
                }
            }

            1 -> {
                with(findViewById<View>(R.id.tvNoSelviVexTitle) as TextView) {
                    setText(R.string.label_my_second_offers_no_moderation_offers)
                }

                with(findViewById<View>(R.id.ivNoSelviVexImage) as ImageView) {
                    setImageResource(R.drawable.ic_no_moderation_second_offers_placeholder)
                }
            }

            2 -> {
                with(findViewById<View>(R.id.tvNoSelviVexTitle) as TextView) {
                    setText(R.string.label_my_second_offers_no_closed_offers)
                }

                with(findViewById<View>(R.id.ivNoSelviVexImage) as ImageView) {
                    setImageResource(R.drawable.ic_no_closed_second_offers_placeholder)
                }
            }
        }

        // The floating buttons and their labels stay hidden while the placeholder shows.
        setFabsVisible(false)
        scrollToPageLater(0)
    }

    override fun showSelectedOffer(evlaDor: EvlaDor) {
        offersAdapter?.removeUpOffer(evlaDor)
    }

    override fun onShopClicked(shop: Shop) {
        startActivity(ShopActivity.createIntent(this, shop.id))
    }

    /**
     * position must be a valid index into the adapter's offers; only that row is rebound.
     */
    override fun updateOfferAt(position: Int, evlaDor: EvlaDor) {
        offersAdapter?.let { adapter ->
            adapter.offers[position] = evlaDor
            adapter.notifyItemChanged(position)
        }
    }

    override fun showSchemaFilters(schemaItems: MutableList<SchemaItem>, currentFilterSchema: SchemaItem) {
        val intent = Intent(this, GarroNiaMyActivity::class.java).apply {
            // The cast throws unless the list really is an ArrayList.
            putParcelableArrayListExtra("KEY_SCHEMAS", schemaItems as ArrayList<SchemaItem>)
            putExtra("KEY_CHOOSEN_SCHEMA_ITEM", currentFilterSchema)
            // With SINGLE_TOP, a filter screen already on top is reused instead of a second one
            // being stacked.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        filterLauncher.launch(intent)
    }

    override fun showOffersLoaded(selviVex: List<EvlaDor>, evlaDor: EvlaDor) {
        // No scheduler is applied, so the callable runs on the calling thread during subscribe.
        val diffObservable = io.reactivex.Observable.fromCallable(OffersDiffCallable(this, selviVex))
        // Order matters here. The offer is removed and the new list set before the diff is
        // dispatched, so the adapter's data already matches the result. The view then scrolls to
        // the offer only if it is still in the list, meaning the index is not -1.
        val onDiffCalculated = { diffResult: DiffUtil.DiffResult ->
            offersAdapter?.let { adapter ->
                adapter.removeUpOffer(evlaDor)
                adapter.setOffers(selviVex, false)
                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                if (adapter.indexOfOffer(evlaDor) != -1) {
                    (recyclerView.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(adapter.indexOfOffer(evlaDor), 0)
                }
            }
            Unit
        }
        val subscription = diffObservable.subscribe(LambdaDispatcher(onDiffCalculated, 8), LambdaDispatcher(ErrorLogger, 9))
        // The subscription joins the activity's stopDisposables instead of being dropped.
        stopDisposables.add(subscription)
    }

    override fun showAccountUnavailable() {
        val intent = MainScreenActivity.createIntent(this)
        // Opens the main screen without finishing this activity.
        startActivity(intent)
    }

    override fun hideRefreshing() {
        // Shows the empty child with fixed texts and brings the floating buttons back.
        ViewHost(this, null, null, R.id.animator).showChild(R.id.empty)
        (findViewById<View>(R.id.text_empty_title) as TextView).setText(R.string.label_second_offers_empty_label)
        (findViewById<View>(R.id.text_empty) as TextView).setText(R.string.text_second_offers_empty_text)
        // The next line throws unless image_empty holds an AnimationDrawable.
        setFabsVisible(true)
        (findViewById<ImageView>(R.id.image_empty).drawable as AnimationDrawable).start()
        scrollToPageLater(0)
    }

    override fun showUpdateError(evlaDor: EvlaDor) {
        startActivity(EvlaDorActivity.createIntent(this, evlaDor.id))
    }

    override fun showOfferLoading(evlaDor: EvlaDor) {
        offersAdapter?.run {
            // An offer without an id is skipped. Otherwise its id joins upOfferIds and every row
            // is rebound.
            val addUpId = evlaDor.id ?: return
            upOfferIds.add(addUpId)
            notifyDataSetChanged()
        }
    }

    override fun showLoadingIndicator() {
        Handler(Looper.getMainLooper()).post(SelviVexActionRunnable(this, 0))
    }

    override fun clearOffers() {
        Handler(Looper.getMainLooper()).post(SelviVexActionRunnable(this, 1))
    }

    override fun showError(e: Throwable?) {
        // The error view replaces the list, and the floating buttons stay hidden until another
        // state shows them.
        ViewHost(this, null, null, R.id.animator).showChild(R.id.error)
        setFabsVisible(false)
        ErrorViewHelper.bindError(this, e)
    }

    override fun showProgress() {
        ViewHost(this, null, null, R.id.animator).showChild(R.id.progress)
        setFabsVisible(false)
    }

    override fun showEmptyState() {
        // Brings the recycler back into view together with the floating buttons.
        ViewHost(this, null, null, R.id.animator).showChild(R.id.recycler)
        setFabsVisible(true)
    }

    override fun showNotLoggedIn() {

        // Shown on the content root with the general error message for a long duration.
        val snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.message_error_general), Snackbar.LENGTH_LONG)

        snackbar.show()
    }

    override fun showSearchEmpty() {
        // The first access here triggers the Koin lookup. A denied request closes this screen, and
        // a granted one restarts loading from the first page.
        accountProvider.value.fetchCredentials(this, object : CredentialsFetcher.CredentialsCallback {
            override fun onCredentialsDenied(error: Throwable) {
                finish()
            }

            override fun onCredentialsFetched(credentials: Credentials) {
                presenter.loadFirstPage()
            }
        })
    }

    override fun setSwipeRefreshing(refreshing: Boolean) {
        // Only the filter button's icon changes: it shows the active icon while refreshing is
        // true.
        if (refreshing) {
            filterButton?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_filter_active))
        } else {
            filterButton?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_filter_inactive))
        }
    }

    override fun showRetry() {
        // Paging starts only once this attaches the listener; hideEmptyState removes it again.
        paginationListener?.let { listener -> recyclerView.addOnScrollListener(listener) }
    }

    override fun onPhotoRemoved(id: Long?) {
        val presenter = presenter
        // The request starts from the account's access token and chains the gallery-open logging
        // for this presenter and id. Its result is discarded and its errors are only logged.
        val accessToken = presenter.accountModel.accessToken()
        val logRequest = accessToken.flatMap(LambdaDispatcher(LogGalleryOpenFunction(presenter, id), 14))
        val disposable = RxLceHelpers.applySchedulers(presenter.schedulers, logRequest)
            .subscribe(LambdaDispatcher(DiscardResponseFunction.discardInstance, 12), LambdaDispatcher(LogErrorFunction.logErrorInstance, 13))
        // The disposable is handed to the presenter rather than kept by this activity.
        presenter.addDisposable(disposable, 1)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate, so the restored page reaches onLoadPage and retries but not
        // the pagination listener that was already built. The keys must match onSaveInstanceState,
        // including the "amination" spelling.
        page = savedInstanceState.getInt("page")
        animate = savedInstanceState.getBoolean("amination")
    }

    override fun onResume() {
        super.onResume()
        activityContainer.refreshIfDrawerOpen()

        // The animations replay only while the flag is set. Because animate is saved, a restored
        // false skips this after recreation.
        if (animate) {
            recyclerView.run {
                for (i in 0 until childCount) {
                    val childView = getChildAt(i)
                    // Every child of the recycler must be a EvlaDorViewHolder, or this cast
                    // throws.
                    val holder = (recyclerView.getChildViewHolder(childView) as EvlaDorAdapter.EvlaDorViewHolder)

                    val conditionView = holder.conditionView
                    val animation = conditionView.conditionAnimation
                    if (animation != null) {
                        conditionView.startAnimation(animation)
                    }
                }
            }
            animate = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Same keys as onRestoreInstanceState.
        outState.putInt("page", page)
        outState.putBoolean("amination", animate)
        super.onSaveInstanceState(outState)
    }

    override fun hideEmptyState() {
        // Removes every scroll listener on the recycler, the pagination listener included, so
        // paging stops until showRetry attaches it again.
        recyclerView.clearOnScrollListeners()
    }

    companion object {

        fun createIntent(context: Context, status: GroupStatus?): Intent {
            return Intent(context, MySelviVexActivity::class.java).apply {
                // A null status is allowed. The screen then sets no title, the presenter keeps its
                // own status, and showEmptyList leaves the placeholder text and image unchanged.
                putExtra("KEY_GROUP_STATUS", status)
            }
        }
    }

    /**
     * Registered on the app bar in onCreate; moves both floating buttons by the same rule on every
     * offset change.
     */
    inner class ScrollListener : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {

            if (addEvlaDorButton == null || filterButton == null) {
                return
            }

            addEvlaDorButton?.translationY = computeButtonTranslation(addEvlaDorButton!!, i).toFloat()
            filterButton?.let { button -> button.translationY = computeButtonTranslation(button, i).toFloat() }
        }

        fun computeButtonTranslation(button: FloatingActionButton, offset: Int): Int {

            return try {
                // Maps the offset linearly. With a scroll range of 200 and a button 56 high with a
                // 16 bottom margin (space 72), offset 0 gives -200, offset -100 gives -200 + 272 *
                // 100 / 200 = -64, and offset -200 gives 72. The division is on integers and
                // truncates.
                val collapsedOffset = -appBar.totalScrollRange
                val buttonSpace = button.height + (button.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                val scaledOffset = (buttonSpace + appBar.totalScrollRange) * -offset
                collapsedOffset + scaledOffset / appBar.totalScrollRange
            } catch (e: Exception) {
                timber.log.Timber.e(e)
                0
            }
        }
    }

    /**
     * Items are matched by id only. Because areContentsTheSame returns false, every matched pair
     * is reported as changed and rebound.
     */
    class OffersDiffCallback(val oldList: ArrayList<EvlaDor>, val newList: List<EvlaDor>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two offers whose ids are both null count as the same item.
            return oldList[oldItemPosition].id == newList[newItemPosition]?.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Always false, so even unchanged matched items get a change update.
            return false
        }
    }

}
