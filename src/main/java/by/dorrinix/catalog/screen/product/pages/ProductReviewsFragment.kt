/*
 * Shows a product's reviews in a paged list. Each page comes from the backend client in the
 * current sort order and is appended both to the fragment's own reviews list and to the adapter's
 * list. onViewCreated either re-adds the kept reviews or fetches the first page. The scroll
 * listener asks for later pages through onLoadPage, and onReviewsLoaded attaches it again only
 * while reviews remain. Each load's observable and disposable are stored, so onPause can stop a
 * running load and onResume can subscribe again if nothing has loaded yet.
 */
package by.dorrinix.catalog.screen.product.pages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import product.ui.ProductReviewsAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.entity.product.ProductReview
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrder
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrderField
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrderRule
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsResult
import by.dorrinix.catalog.databinding.FragmentProductReviewsBinding
import by.dorrinix.catalog.screen.add_review_product.ProductReviewCreationActivity
import by.dorrinix.catalog.screen.complaint.ComplaintActivity
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import errors.bindError

import eventbus.EventBus

import org.koin.android.ext.android.inject

import ui.paging.LoadMoreScrollListener

import viewanimator.ViewAnimatorController

import ui.util.gone
import navigation.getParcelableExtraCompat

import io.reactivex.Observable

class ProductReviewsFragment : ProductPageFragment(),
    LoadMoreScrollListener.PageListener,
    ProductReviewsAdapter.ReviewActionListener {

    private lateinit var reviewsRecycler: RecyclerView
    private lateinit var reviewsAction: FloatingActionButton
    private lateinit var btnAddReview: FloatingActionButton

    private var binding: FragmentProductReviewsBinding? = null
    /**
     * Reviews loaded so far; this outlives the view. Null means nothing has loaded yet, which
     * decides between the full error screen and an error footer, and whether onResume subscribes
     * again.
     */
    internal var reviews: ArrayList<ProductReview>? = null
    private var filterSubscription: io.reactivex.disposables.Disposable? = null


    /**
     * Page number sent to the backend; fetchReviews turns 0 into 1, and the full-screen retry
     * button sets it back to 1.
     */
    private var currentPage = 1
    /**
     * Newest first is the default order; updateSortIcon shows the inactive icon only for exactly
     * this field and rule.
     */
    internal var reviewsOrder = ProductReviewsOrder(ProductReviewsOrderField.TIME, ProductReviewsOrderRule.DESCENDING)
    private val backendClientLazy: Lazy<BackendClient> = inject()
    private var paginationListener: LoadMoreScrollListener? = null
    /**
     * Kept so onResume can subscribe to the same request again after onPause disposed it.
     */
    private var reviewsObservable: Observable<ProductReviewsResult>? = null
    private var reviewsDisposable: io.reactivex.disposables.Disposable? = null
    private val appBarListener = AppBarOffsetListener()
    /**
     * The order screen's result: a changed order reloads the reviews from page 1 in that order (case 28
     * of the merged ScreenEventRouter).
     */
    internal val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val order = result.data?.getParcelableExtraCompat("products_order", ProductReviewsOrder::class.java)
        // Cancelled results, a missing order or the same order leave the list as it is.
        if (result.resultCode == Activity.RESULT_OK && order != null && order != reviewsOrder) {
            reviewsOrder = order
            updateSortIcon()
            // With reviews null, a failure of the new first page shows the full error screen
            // rather than a footer, and the next addReviews starts a fresh list.
            reviews = null
            getReviewsAdapter()?.apply { reviews.clear(); notifyDataSetChanged() }
            showLoading()
            onLoadPage(1)
        }
    }

    override fun onResume() {
        super.onResume()

        // A restored or finished load leaves reviews non-null or its disposable not disposed, so
        // only a load that onPause cut off before any reviews arrived is run again.
        if (this.reviews == null && reviewsDisposable?.isDisposed == true) {
            reviewsDisposable = reviewsObservable?.subscribe(
                { this@ProductReviewsFragment.onReviewsLoaded(it) },
                { this@ProductReviewsFragment.onReviewsError(it) })
        }

        updateSortIcon()
    }

    override fun onLoadPage(page: Int) {
        currentPage = page
        // Removing the scroll listeners stops further page requests while this page loads;
        // onReviewsLoaded adds pagination back.
        clearReviews()
        val adapter = getReviewsAdapter()
        adapter?.apply {
            clearFooter()
            // The footer goes after the last review; with 20 reviews shown it sits at position 20.
            val position = reviews.size
            // progress footer
            footerTypes.append(position, 1)
            notifyItemInserted(position)
        }
        fetchReviews()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        val binding = FragmentProductReviewsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        clearReviews()
        getAppBarLayout()?.removeOnOffsetChangedListener(appBarListener)

        // Only the event bus subscription is disposed here; the reviews load is disposed in
        // onPause.
        if (filterSubscription != null && !filterSubscription!!.isDisposed) {
            filterSubscription?.dispose()
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            reviewsRecycler = recycler
            reviewsAction = buttonAction
            btnAddReview = fabAddReview
        }

        // The error screen is only shown when no reviews loaded, so retrying starts again from
        // page 1.
        binding!!.error.retryButton.setOnClickListener {
            currentPage = 1
            fetchReviews()
        }
        binding!!.fabAddReview.setOnClickListener {
            openAddReview()
        }
        binding!!.placeholder.btnAddReview.setOnClickListener {
            openAddReview()
        }

        // Opens the order screen with the current order.
        binding!!.buttonAction.setOnClickListener(ProductPageClickListener(this, 3))

        // Without a context the recycler gets no adapter, and getReviewsAdapter then returns null,
        // so adapter updates are skipped.
        context?.let { context ->
            val manager = LinearLayoutManager(context)
            // Starting from currentPage lets a recreated view continue paging where it stopped.
            paginationListener = LoadMoreScrollListener(
                manager,
                this,
                currentPage)
            reviewsRecycler.apply {
                this.setHasFixedSize(true)
                this.setLayoutManager(manager)
                this.addItemDecoration(ProductReviewsAdapter.ReviewDividerDecoration(context))
                this.addOnScrollListener(paginationListener!!)
                adapter = ProductReviewsAdapter(
                    context,
                    this@ProductReviewsFragment)
            }

            getAppBarLayout()?.addOnOffsetChangedListener(appBarListener)
        }

        restoreOrLoadReviews()

        // An order from the bus only updates the stored order and icon; the next fetch uses it,
        // but nothing is reloaded here.
        filterSubscription = EventBus.publisher
            .ofType(ProductReviewsOrder::class.java)
            .subscribe(
                { order ->
                    reviewsOrder = order
                    updateSortIcon()
                },
                { timber.log.Timber.e(it) }
            )
    }

    fun showLoading() {
        ViewAnimatorController(null, this, null, R.id.animator).showChild(R.id.progress)
        view?.let {
            it.findViewById<View>(R.id.button_action).gone()
        }
    }

    override fun onReviewSelected(reviewId: Long) {
        val context = context ?: return
        // The complaint text is the string resource filled in with the review id.
        val text = getString(
            R.string.product_complain_id,
            reviewId)
        startActivity(Intent(context, ComplaintActivity::class.java)
                          .apply { putExtra("text", text) })
    }

    override fun onRetryClicked() {
        // Called from the error footer, so the failed page is requested again rather than page 1.
        onLoadPage(currentPage)
    }

    override fun onPause() {
        super.onPause()
        // Disposing marks the disposable as disposed, which onResume checks to decide whether to
        // subscribe again.
        reviewsDisposable?.let {
            if (!it.isDisposed) {
                reviewsDisposable?.dispose()
            }
        }
    }

    fun getReviewsAdapter(): ProductReviewsAdapter? {
        // The nullable cast yields null when no adapter was set.
        return reviewsRecycler.adapter as ProductReviewsAdapter?
    }

    private fun onReviewsError(e: Throwable) {
        // Results that arrive while the fragment is not attached and visible are dropped, leaving
        // reviews unchanged.
        if (!isAttachedAndVisible) {
            return
        }

        timber.log.Timber.e(e, "Product reviews fetching failed.")

        // A first-page failure replaces the whole content with the error view; a later-page
        // failure only swaps the footer for an error footer with retry.
        if (this.reviews == null) {
            ViewAnimatorController(null, this, null, R.id.animator).showChild(R.id.error)
            view?.let {
                it.findViewById<View>(R.id.button_action).gone()
            }
            bindError(e)
        } else {
            clearReviews()
            val adapter = getReviewsAdapter()
            adapter?.apply {
                clearFooter()
                val position = reviews.size
                // error footer
                footerTypes.append(position, 2)
                notifyItemInserted(position)
            }
        }
    }

    private fun onReviewsLoaded(reviews: ProductReviewsResult) {
        if (!isAttachedAndVisible) {
            return
        }

        // Every scroll listener is removed before adding, so pagination is attached at most once
        // after each page.
        clearReviews()
        addReviews(reviews.reviews)

        // Pagination is attached again only while fewer reviews are loaded so far than the total.
        // For example, 20 of 57 re-adds it, and 57 of 57 leaves it off.
        if ((this.reviews?.size ?: 0) < reviews.total) {
            paginationListener?.let(reviewsRecycler::addOnScrollListener)
        }
    }

    private fun updateSortIcon() {
        val isDefaultOrder = (reviewsOrder.field == ProductReviewsOrderField.TIME) && (reviewsOrder.rule == ProductReviewsOrderRule.DESCENDING)

        if (isDefaultOrder) {
            reviewsAction.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_filter_inactive) })
        } else {
            reviewsAction.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_filter_active) })
        }
    }

    private fun restoreOrLoadReviews() {
        val savedReviews = reviews
        if (savedReviews != null) {
            // Both fields get an already completed empty stream, so the restored reviews trigger
            // no request.
            reviewsObservable = Observable.empty()
            reviewsDisposable = Observable.empty<ProductReviewsResult>().subscribe()

            addReviews(savedReviews)
            updateSortIcon()
        } else {
            fetchReviews()
        }
    }

    private fun addReviews(reviewsList: List<ProductReview>) {
        // The first list is copied; later lists are appended unless they are equal. Restoring
        // passes the same list, so 20 kept reviews are not doubled to 40.
        reviews.let {
            if (it == null) {
                reviews = ArrayList(reviewsList)
            } else if (it != reviewsList) {
                reviews?.addAll(reviewsList)
            }
        }

        val adapter = getReviewsAdapter()
        if (adapter != null) {
            // The adapter keeps its own list; a new adapter after view recreation starts empty, so
            // start is 0 and the whole list is redrawn.
            val reviews = adapter.reviews
            val start = reviews.size
            val count = reviewsList.size
            adapter.clearFooter()
            reviews.addAll(reviewsList)

            if (start == 0) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.notifyItemRangeInserted(start, count)
            }
        }
        // An empty result hides both buttons and shows the placeholder, whose own button still
        // opens review creation.
        if (reviews?.isEmpty() == true) {
            requireView().findViewById<View>(R.id.button_action).gone()
            requireView().findViewById<View>(R.id.fabAddReview).gone()
            ViewAnimatorController(null, this, null, R.id.animator).showChild(R.id.noReviewsPlaceholder)
        } else {
            requireView().findViewById<View>(R.id.button_action).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.fabAddReview).visibility = View.VISIBLE
            ViewAnimatorController(null, this, null, R.id.animator).showChild(R.id.flRecyclerContainer)
        }
    }

    internal fun fetchReviews() {
        if (currentPage == 0) {
            currentPage = 1
        }

        // The request runs on the io scheduler and results come back on the main thread, because
        // the handlers touch views.
        reviewsObservable = backendClientLazy.value.getProductReviews(
            productActivity.product,
            reviewsOrder,
            currentPage)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        reviewsDisposable = reviewsObservable
            ?.subscribe(
                { onReviewsLoaded(it) },
                { onReviewsError(it) })
    }

    internal fun openAddReview() {
        // The product may be null; its key and name are then passed on as null.
        val product = productActivity.product
        val intent = ProductReviewCreationActivity.ReviewIntentFactory.createIntent(
            requireContext(),
            product?.key,
            product?.extendedName)

        startActivity(intent)
    }

    private fun clearReviews() {
        // This removes every scroll listener on the recycler, not only pagination.
        reviewsRecycler.clearOnScrollListeners()
    }

    inner class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(
                appBarLayout: AppBarLayout,
                verticalOffset: Int
        ) {
            // Offsets that arrive after the view is gone are ignored, because the lateinit buttons
            // still refer to the old views.
            if (view == null) return

            reviewsAction.translationY = computeTranslationY(reviewsAction,
                                                             verticalOffset).toFloat()
            btnAddReview.translationY = computeTranslationY(btnAddReview,
                                                            verticalOffset).toFloat()
        }

        /**
         * With scroll range R, button height h, bottom margin m and offset o (0 down to -R), this
         * is -R + (h + m + R) * -o / R in integer math. For R=200, h=56, m=16: o=0 gives -200,
         * o=-100 gives -64, and o=-200 gives 72.
         */
        private fun computeTranslationY(view: FloatingActionButton, verticalOffset: Int) =
            (-(getAppBarLayout()?.totalScrollRange
                ?: 0) + (view.height + (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin + (getAppBarLayout()?.totalScrollRange
                ?: 0))
                * -verticalOffset / (getAppBarLayout()?.totalScrollRange ?: 0))
    }
}
