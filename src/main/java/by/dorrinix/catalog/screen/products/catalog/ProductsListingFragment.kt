/*
 * Shows a paged product listing in a RecyclerView, with ProductsListingPresenter driving it and a
 * ProductsListingController that owns the adapter. The presenter calls the view methods to switch
 * the animator between progress, error, empty and list children, and to replace or append items.
 * Scroll-to-end events go back to the presenter through a ScrollEndListener set up in
 * onViewCreated. onCreateView must run first, because it fills the lateinit views that later steps
 * use. The fragment also opens a rate-us dialog once the stored launch count reaches 10, and polls
 * on the main handler to show a one-time tutorial over a hot price item.
 */
package by.dorrinix.catalog.screen.products.catalog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EcommerceTracker
import app.base.BaseMvpFragment
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.databinding.FragmentProductsBinding
import by.dorrinix.catalog.screen.add_app_review.WelviLioActivity
import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.products.ProductsActivity
import by.dorrinix.catalog.screen.products.controller.ProductsListingController
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView
import by.dorrinix.catalog.util.ForwardingPanelListener
import by.dorrinix.catalog.util.StoreLinks
import by.dorrinix.core.network.Lce
import app.products.callbacks.ItemAddListener
import app.products.callbacks.ItemRemoveListener
import app.products.callbacks.ProductSelectListener
import catalog.product.offer.ProductEntity
import collections.ListUtils
import errors.ViewUtils
import app.ui.error.ErrorViewHelper
import ui.extensions.getParcelableCompat
import logging.Logger
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import app.recycler.scroll.ScrollEndListener
import rateus.RateUsDialog
import rateus.RatingListener
import scrolltop.ImpressionTracker
import scrolltop.ScrollToTopListener
import tutorial.TutorialConfig
import tutorial.TutorialOverlay
import app.ui.ViewHost
import ui.util.show

/**
 * The fragment passes itself into the controller as its four listeners, so product taps, bookmark,
 * compare and rating callbacks all come back to these overrides.
 */
class ProductsListingFragment : BaseMvpFragment(), RatingListener, ProductsListingView, ProductsListingController.Listener, ProductSelectListener, ItemAddListener, ItemRemoveListener {

    /**
     * Moxy sets this field through ProductsListingFragmentPresentersBinder.bind, so it is only
     * usable after binding; requirePresenter returns it unchecked.
     */
    @InjectPresenter
    lateinit var presenter: ProductsListingPresenter

    private val accountModel by inject<AccountModel>()

    /**
     * It is public because the binder reads it in providePresenter to get the Koin instance it
     * hands to Moxy.
     */
    val presenterLazy: Lazy<ProductsListingPresenter> = inject()

    /**
     * This is registered as a field initializer so that registration happens before the fragment
     * starts, as the Activity Result API requires. The rating comes back under "KEY_RATING",
     * defaulting to 0, and scrollToTop is true, so getRateUsText picks the high text for ratings
     * above 3 and the medium text otherwise.
     */
    private val addReviewLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            showRateUsPlaceholder(result.data?.getIntExtra("KEY_RATING", 0) ?: 0, true)
        }
    }

    internal lateinit var productsRecycler: ScrollRecyclerView
    private lateinit var tvEmptyTitle: TextView
    private lateinit var tvEmpty: TextView

    /**
     * Bound to the main looper, so hotPriceTask always runs on the UI thread, where it can touch
     * the recycler and show the overlay.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * This stays null until the four-argument showProducts first runs, and it is cleared in
     * onDestroyView. Until then, the footer, rate-us and append calls do nothing.
     */
    private var controller: ProductsListingController? = null
    private var category: ProductCategory? = null
    private var endlessScrollListener: ScrollEndListener? = null
    private lateinit var scrollToTop: ImpressionTracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The category comes from the "schema" argument and is null when there are no arguments.
        // Here it is used only for the analytics key in onItemAction.
        category = arguments?.let { getParcelableCompat(it, "schema", ProductCategory::class.java) }
        context?.also { context ->
            scrollToTop = ImpressionTracker(productsRecycler)
            productsRecycler.layoutManager = LinearLayoutManager(context)
            val recycler: RecyclerView = productsRecycler
            val presenter = requirePresenter()
            if (recycler.layoutManager !is LinearLayoutManager) {
                throw IllegalStateException("Recyclerview must have LinearLayoutManager not " + recycler.layoutManager?.javaClass?.simpleName)
            }
            // The listener reports list-end scrolling to the presenter. It is unregistered in
            // onDestroy, not onDestroyView.
            val listener = ScrollEndListener(recycler, presenter)
            recycler.addOnScrollListener(listener)
            endlessScrollListener = listener
            scrollToTop.attach()
        }

        // Both steps run again each time the view is recreated, and each does nothing without an
        // activity or context.
        rateDialog()
        showHotPrice()
    }

    override fun onDestroy() {
        super.onDestroy()
        endlessScrollListener?.unregister()
    }

    override fun onDestroyView() {
        // Dropping the adapter lets the recycler release the controller's adapter before the
        // controller reference is cleared.
        productsRecycler.adapter = null
        controller = null
        // Removing the pending task stops the hot price polling, which would otherwise keep
        // reading productsRecycler after the view is gone.
        mainHandler.removeCallbacks(hotPriceTask)
        scrollToTop.detach()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding itself is not kept; only the recycler and the two empty-state text views are
        // stored for later use.
        return FragmentProductsBinding.inflate(inflater, container, false).run {
            productsRecycler = recycler
            tvEmptyTitle = empty.textEmptyTitle
            tvEmpty = empty.textEmpty
            error.retryButton.setOnClickListener { requirePresenter().onRetry() }
            root
        }
    }

    override fun onResume() {
        super.onResume()
        // This pairs with onPause. The filter button is attached to the recycler on resume and
        // detached on pause, but only when the host is ProductsActivity.
        updateRecyclerView()
    }

    override fun onPause() {
        when (val activity = activity) {
            null -> Unit
            is ProductsActivity -> activity.filterButton.detach()
        }
        super.onPause()
    }

    override fun showFooter() {
        controller?.showProgressFooter()
    }

    override fun showContent() {
        activity?.also {
            // The snackbar action opens the bookmarks screen with FLAG_ACTIVITY_SINGLE_TOP, so an
            // instance already on top is reused instead of stacking a new one.
            showSnackbarWithAction(R.string.text_added_to_bookmarks_product) {
                AlleFenActivity.createIntent(it).apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }.also(it::startActivity)
            }
        }
    }

    override fun showRateUsPlaceholder(rating: Int, scrollToTop: Boolean) {
        controller?.also { controller ->
            controller.showRateUsSuccess(getRateUsText(rating, scrollToTop))
        }
        // The list scrolls to the top even when no controller exists yet.
        productsRecycler.scrollToPosition(0)
    }

    override fun showError() {
        activity?.also {
            // Same pattern as showContent, but the action opens the comparison categories screen.
            showSnackbarWithAction(R.string.text_added_comparison_product) {
                ComparisonCategoriesActivity.createIntent(it).apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }.also(it::startActivity)
            }
        }
    }

    override fun showEmptyProducts() {
        when (val activity = activity) {
            null -> Unit
            is ProductsActivity -> activity.activityContainer.apply {
                closeDrawer()
                animateComparison()
            }
        }
    }

    override fun startAppReviewScreen(rating: Int) {
        context?.also { context ->
            addReviewLauncher.launch(Intent(context, WelviLioActivity::class.java).apply { putExtra("KEY_RATING", rating) })
        }
    }

    override fun openGooglePlay() {
        context?.also { context ->
            val intent = Intent(Intent.ACTION_VIEW, StoreLinks.MARKET_URI)
            // Falls back to the web store page when no app handles the market link
            context.startActivity(
                if (intent.resolveActivity(context.packageManager) == null) Intent(Intent.ACTION_VIEW, StoreLinks.PLAY_STORE_URI)
                else intent
            )
        }
    }

    override fun highlightBookmark() {
        val activity = activity
        if (activity is ProductsActivity) {
            activity.activityContainer.apply {
                closeDrawer()
                animateBookmarks()
            }
        }
    }

    /**
     * This overload appends to whatever the controller already holds, unlike the four-argument
     * overload, which clears first.
     */
    override fun showProducts(products: List<ProductItemEntity>) {
        controller?.also { controller ->
            controller.append(products)
        }
    }

    override fun showRaldavia(errorMessage: String?, errorCode: Int, stringError: Int?) {
        // Message precedence is a non-empty errorMessage, then the stringError resource, then the
        // general error text. For example, errorMessage "" with stringError null shows
        // message_error_general.
        val message = when {
            errorMessage.isNullOrEmpty() -> when {
                stringError != null -> getString(stringError)
                else -> getString(R.string.message_error_general)
            }
            else -> errorMessage
        }
        showSnackbar(errorCode, message)
    }

    override fun showRecycler() {
        // The loading, empty, error and list states are all children of the same R.id.animator, so
        // showing one hides the others.
        ViewHost(null, this, null, R.id.animator).showChild(R.id.recycler)
    }

    override fun onRetry() {
        val presenter = requirePresenter()
        presenter.hasPageError = false
        // The page after pagination.current is requested, so with current 2 the retry loads page
        // 3.
        presenter.loadPage(presenter.pagination.current + 1)
    }

    override fun onProductSelected(product: ProductItemEntity) {
        val presenter = requirePresenter()
        val selected = product.product
        // A null id is recorded as 0L. Because the comparison below uses the raw ids, a null
        // selected id also matches every item whose id is null.
        presenter.expandedProductIds.add(selected.id ?: 0L)
        val newItems = ArrayList<ProductItemEntity>()
        val items = presenter.items
        for (item in items) {
            if (item.product.id == selected.id) {
                // The matching item is kept but marked non-expandable, and its child items are
                // inserted right after it, so the tap cannot expand it twice.
                newItems.add(item.copy(isExpandable = false))
                newItems.addAll(presenter.createChildItems(item.product.children))
                continue
            }
            newItems.add(item)
        }
        ListUtils.copyInto(newItems, items)
        // The rebuilt list reaches the screen through viewState, not through a direct controller
        // call.
        presenter.viewState.showProducts(items)
    }

    override fun showLoading() {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.progress)
    }

    override fun showEmpty() {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.empty)
        tvEmptyTitle.setText(R.string.there_are_no_products)
        tvEmpty.setText(R.string.products_that_correspond_to_the_filter_criteria_not_exists)

        view?.apply {
            // The image_empty drawable must be an AnimationDrawable, or this cast throws.
            val frameAnimation: AnimationDrawable = findViewById<ImageView>(R.id.image_empty).drawable as AnimationDrawable
            frameAnimation.start()
        }
    }

    override fun showErrorFooter() {
        controller?.showErrorFooter()
    }

    override fun showProducts(category: ProductCategory?, products: List<ProductItemEntity>, isScrollToTop: Boolean, perPage: Float) {

        // The scroll-to-top listener is added only when a controller already exists, so the call
        // that creates the controller does not add it.
        if (isScrollToTop) {
            controller?.let { controller ->
                controller.addModelBuildListener(ScrollToTopListener(productsRecycler, controller))
            }
        }

        if (controller == null) {
            // On the first call the controller is built with perPage and this fragment as every
            // listener, and its adapter is installed. A category without icons gets a white list
            // background.
            controller = ProductsListingController(perPage, this, this, this, this
            ).apply {
                productsRecycler.adapter = adapter
                if (category?.withoutIcons == true) productsRecycler.setBackgroundColor(Color.WHITE)
            }
        }
        // Clearing before appending makes this overload replace the shown list instead of
        // extending it.
        controller?.clear()
        controller?.append(products)
    }

    override fun showError(error: Throwable) {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.error)
        ErrorViewHelper.bindError(this, error)
    }

    override fun showErrorMessage(error: Throwable) {
        context?.also { context ->
            showSnackbar(-1, ViewUtils.getErrorMessage(context, error, true)
                ?: context.getString(R.string.message_error_general))
        }
    }

    override fun onProductClick(product: ProductEntity) {
        activity?.let { activity ->
            accountModel.authenticate(activity, object : AuthCallback {
                override fun onSuccess(user: User) {
                    requirePresenter().onBookmarkClicked(product)
                }

                override fun onError(e: Throwable) {
                    Logger.e(e)
                }
            })
        }
    }

    override fun onRatingSubmitted(rating: Int) {
        val presenter = requirePresenter()
        // Ratings 4 and 5 send the review and open the store, while every other value, 1 to 3
        // included, opens the in-app review screen.
        if (rating != 4 && rating != 5) {
            presenter.viewState.startAppReviewScreen(rating)
        } else {
            val disposable = presenter.reviewModel.sendAppReview(rating, null, null)
                .subscribeOn(presenter.schedulers.io())
                .observeOn(presenter.schedulers.ui())
                .map<Lce<Boolean>> { Lce.Data(it) }
                .onErrorReturn { Lce.Error(it) }
                .startWith(Lce.Progress(Boolean::class.javaObjectType))
                .subscribe()
            // The presenter keeps the subscription under key 1, so it can be disposed with the
            // presenter.
            presenter.addDisposable(disposable, 1)
            presenter.viewState.openGooglePlay()
            presenter.isRated = true
        }
    }

    override fun onRatingLater(rating: Int) {
        val presenter = requirePresenter()
        val disposable = presenter.reviewModel.sendAppReview(rating, null, null)
            .subscribeOn(presenter.schedulers.io())
            .observeOn(presenter.schedulers.ui())
            .map<Lce<Boolean>> { Lce.Data(it) }
            .onErrorReturn { Lce.Error(it) }
            .startWith(Lce.Progress(Boolean::class.javaObjectType))
            .subscribe()
        presenter.addDisposable(disposable, 1)
        // scrollToTop is false here, so a rating of 4 shows the high text and a rating of 3 shows
        // the low text.
        presenter.viewState.showRateUsPlaceholder(rating, false)
    }

    override fun onItemAdded(product: ProductEntity) {
        presenter.onBookmarkClicked(product)
    }

    override fun onItemAction(product: ProductEntity, position: Int) {
        context?.let { context ->
            val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
            // The item's position and the category key, null when there is no category, are logged
            // before navigation.
            tracker.logSelectItem(product, position, category?.key)
            startActivity(ProductActivity.createKeyIntent(
                context, product.key, product.name))
        }
    }

    override fun onItemRemoved(product: ProductEntity) {
        // This adds the product to comparison, tagged with the product-listing page type.
        presenter.addToCompare(product, EcommerceTracker.ProductPageType.PRODUCT_LISTING.value)
    }

    fun requirePresenter(): ProductsListingPresenter = presenter

    /**
     * Examples: rating 5 gives the high text; rating 3 with isScrollToTop true gives the medium
     * text; rating 3 with false gives the low text.
     */
    fun getRateUsText(rating: Int, isScrollToTop: Boolean) = when {
        rating > 3 -> R.string.text_rate_us_success_high
        isScrollToTop -> R.string.text_rate_us_success_medium
        else -> R.string.text_rate_us_success_low
    }.let { getString(it) }

    private fun updateRecyclerView() {
        val activity = activity
        // Only a ProductsActivity host gets the recycler attached to its filter button; a missing
        // activity falls through and does nothing.
        if (activity == null || activity is ProductsActivity) {
            when (val activity = activity) {
                null -> Unit
                is ProductsActivity -> productsRecycler.let(activity.filterButton::attach)
            }
        }
    }

    private fun rateDialog() {
        activity?.also { activity ->
            val preferences = activity.getSharedPreferences("rate_us", 0)
            val key = String.format("%s:%s", "2.15.0", "APP_LAUNCHED")
            // The dialog needs a launch count of at least 10 under the prefixed key in the private
            // "rate_us" preferences, and the IS_SHOW_RATE_US flag must still be false.
            if (preferences.getInt(key, 0) >= 10) {
                val preferences_ = activity.getSharedPreferences("rate_us", 0)
                val key_ = String.format("%s:%s", "2.15.0", "IS_SHOW_RATE_US")
                if (!preferences_.getBoolean(key_, false)) RateUsDialog(activity, this).show()
            }
        }
    }

    // Retries every 500 ms until the list is idle and visible and a hot price item is laid out, then shows the tutorial on it
    private val hotPriceTask: Runnable = object : Runnable {
        override fun run() {
            // A scrollState of 0 means the list is idle. A list that is scrolling, hidden or not
            // user-visible defers the check by 500 ms.
            val isNotReady = productsRecycler.scrollState != 0 || !isVisible || !userVisibleHint
            val handler = mainHandler
            val task = this
            when (isNotReady) {
                true -> handler.postDelayed(task, 500L)
                false -> {
                    // findHotPrice returns a pair: first is the target view and second is the
                    // position to scroll to. Either being null means no hot price item is laid out
                    // yet.
                    val position = controller?.findHotPrice()
                    val target = position?.first

                    when {
                        position != null && target != null -> {
                            productsRecycler.scrollToPosition(position.second)
                            // Scrolling is locked before the non-cancelable overlay appears. This
                            // branch posts nothing further, so polling ends here.
                            productsRecycler.setScrollEnable(false)

                            val activity = activity
                            val config = TutorialConfig(target, getString(R.string.title_tutorial_hot_price), getString(R.string.text_tutorial_hot_price)).apply {
                                offset = 10; isCircle = true; gravity = 2; colorRes = R.color.lighter_purple; isCancelable = false
                            }
                            TutorialOverlay.show(activity, config, ForwardingPanelListener(HotPriceTutorialListener(this@ProductsListingFragment)))
                        }
                        else -> {
                            // While no target is found, polling continues every 500 ms and
                            // scrolling stays enabled.
                            handler.postDelayed(task, 500L)
                            productsRecycler.setScrollEnable(true)
                        }
                    }
                }
            }
        }
    }

    private fun showHotPrice() {
        context?.also { context ->
            val preferences = context.getSharedPreferences("tutorial", 0)
            // The first check runs 500 ms after the view is created, and only while the
            // "HOT_PRICE" flag in the "tutorial" preferences is still false.
            if (!preferences.getBoolean("HOT_PRICE", false))
                mainHandler.postDelayed(hotPriceTask, 500L)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
