/*
 * Displays a shop's reviews in a RecyclerView fed by ShopReviewsController. A ViewAnimator
 * switches between that list, an error page and an empty page as the Moxy presenter calls the
 * ShopReviewsView methods. onCreateView tracks the screen and wires the views. onViewCreated then
 * builds the controller, attaches its adapter and binds notifications between the recycler and the
 * presenter. When the activity implements ShopCategoryListener, the fragment subscribes to it on
 * attach and forwards its latest ScreenState to it only while visible. The loadNextPage override
 * asks the presenter for the page after the current one.
 */
package by.dorrinix.catalog.shop.shop_reviews

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.widget.NestedScrollView
import by.dorrinix.authentication.core.backend.BackendErrorHandler
import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.fragment.BaseFragment
import by.dorrinix.catalog.core.api.shop.ShopReviews
import by.dorrinix.catalog.core.api.shop.ShopStats
import by.dorrinix.catalog.core.api.shop.ShopSuccessRating
import by.dorrinix.catalog.core.fcm.notification.NotificationBinder
import by.dorrinix.catalog.databinding.ShopReviewsFragmentBinding
import by.dorrinix.catalog.shop.screen.ScreenState
import by.dorrinix.catalog.shop.screen.ShopCategoryListener
import by.dorrinix.catalog.shop.screen.ShopCategorySubscriber
import by.dorrinix.catalog.shop.shop_reviews.controller.ShopReviewsController
import by.dorrinix.catalog.ui.epoxy.models.ReviewsModelListener
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import f.e_2
import moxy.presenter.InjectPresenter
import paging.NotificationBinding
import reviewfilters.ShopReviewFilter
import reviewlist.ReviewListener
import screenanalytics.ScreenParams
import shopstatus.ShopStatus
import viewanimations.fadeIn
import viewanimators.switcher

class ShopReviewsFragment : BaseFragment(), ShopReviewsView, ReviewsModelListener, ReviewListener, ShopCategorySubscriber {

    /**
     * Built on first access; SYNCHRONIZED means concurrent first reads still create only one
     * instance.
     */
    private val lazyViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShopReviewsViewModel(this) }
    private val lazyArgs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShopReviewsArgs(arguments) }
    /**
     * Registered during construction, because AndroidX requires registration before the fragment
     * is created. The result callback does nothing with the result.
     */
    private val resultLauncher = registerForActivityResult(e_2()) { }

    private var notificationBinding: NotificationBinding? = null
    private var controller: ShopReviewsController? = null
    /**
     * Set only when the attached activity implements ShopCategoryListener; null otherwise and
     * after onDetach, which turns every host call into a no-op.
     */
    private var screenHost: ShopCategoryListener? = null

    @InjectPresenter
    lateinit var presenter: ShopReviewsPresenter

    /**
     * These lateinit views are assigned in onCreateView; a view method that touches them before
     * then throws.
     */
    private lateinit var animator: ViewAnimator
    private lateinit var error: NestedScrollView
    private lateinit var tvEmptyTitle: TextView
    private lateinit var empty: NestedScrollView
    private lateinit var reviewsRecycler: ScrollRecyclerView
    /**
     * The last state the presenter reported, kept so that onResume can resend it; it starts as
     * NONE.
     */
    private var screenState: ScreenState = ScreenState.NONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments or a missing key give 0, so the screen is still tracked, with shop id
        // 0.
        val shopId = arguments?.getLong("shop_id") ?: 0L
        trackScreen(ScreenParams(
            screenName = "shop_reviews",
            shopId = shopId
        ))
        val binding = ShopReviewsFragmentBinding.inflate(inflater, container, false)

        animator = binding.animator
        reviewsRecycler = binding.recycler
        tvEmptyTitle = binding.empty.textEmptyTitle
        error = binding.error.error
        empty = binding.empty.empty

        // Retry goes through refresh, which cancels any page load and reloads page 1 together with
        // the stats.
        binding.error.retryButton.setOnClickListener { presenter.refresh() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context, no controller or adapter is set up and the recycler stays empty.
        val context = context ?: return

        controller = ShopReviewsController(context).apply {
            setListener(this@ShopReviewsFragment)
        }

        reviewsRecycler.layoutManager = StickyHeaderLinearLayoutManager(context)
        reviewsRecycler.adapter = controller?.adapter

        // Released in onDestroyView, and again checked in onDestroy.
        notificationBinding = NotificationBinder.bind(reviewsRecycler, presenter)
    }

    override fun onDestroy() {
        super.onDestroy()
        notificationBinding?.let { it.owner.unbind(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field after unbinding leaves onDestroy nothing to release. Dropping the
        // controller keeps it from outliving the RecyclerView that holds its adapter.
        notificationBinding?.let { it.owner.unbind(it) }
        notificationBinding = null
        controller = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? ShopCategoryListener)?.let {
            screenHost = it
            it.subscribe(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The fragment unsubscribes before dropping the reference, so the host stops calling into
        // a detached fragment.
        screenHost?.unsubscribe(this)
        screenHost = null
    }

    override fun onResume() {
        super.onResume()
        // Only a visible fragment pushes its state, which keeps a hidden one from overwriting the
        // host's state. updateScreen(null) is sent before the stored state.
        if (isVisible) {
            screenHost?.updateScreen(null)
            screenHost?.setScreenState(screenState)
        }
    }

    override fun setScreenState(state: ScreenState) {
        screenState = state
        // The state is always stored but forwarded only while visible; onResume sends it once the
        // fragment is visible again.
        if (isVisible) {
            screenHost?.setScreenState(state)
        }
    }

    override fun loadNextPage() {
        with(presenter) {
            pageBlocked = false
            // A null current page counts as 0, so loading starts at page 1; for example, current 3
            // requests page 4. pageBlocked is cleared first, which lifts the block a failed page
            // set in the presenter.
            loadReviewsPage(presenter.page.current.let { if(it == null) 0 else it } + 1)
        }
    }

    override fun showReviews(
        reviews: List<Any>,
        shopReviews: ShopReviews?,
        rating: ShopSuccessRating?,
        stats: ShopStats?,
        shopStatus: ShopStatus?,
        shopReviewFilter: ShopReviewFilter
    ) {
        // The list is switched in before the controller gets data, then faded in.
        animator.switcher().switchTo(reviewsRecycler)
        controller?.apply {
            initReviews(reviews, shopReviews, stats, rating, shopStatus, shopReviewFilter)
        }
        reviewsRecycler.fadeIn()
    }

    override fun showAppendedReviews(reviews: List<Any>) {
        // After onDestroyView the controller is null, so an appended page is dropped without
        // effect.
        controller?.appendReviews(reviews)
    }

    override fun showSkeleton() {
        animator.switcher().switchTo(reviewsRecycler)
        // Skeleton placeholders are drawn inside the same recycler, not on a separate animator
        // page.
        controller?.initSkeleton()
    }

    override fun showError(error: Throwable) {
        // this.error is the error view; the parameter named error shadows it.
        animator.switcher().switchTo(this.error)
        BackendErrorHandler.handle(this, error)
    }

    override fun showEmptyReviews() {
        animator.switcher().switchTo(reviewsRecycler)
        // Empty reviews are shown inside the list through the controller, unlike
        // showEmptyWithTitle, which switches to the separate empty page.
        controller?.showEmpty()
    }

    override fun showProgressFooter() {
        controller?.showProgressFooter()
    }

    override fun showErrorFooter() {
        controller?.showErrorFooter()
    }

    override fun showEmptyWithTitle(shopName: String?) {
        animator.switcher().switchTo(empty)
        // A null shopName goes into the format string unchanged, and with no context the title is
        // set to null.
        tvEmptyTitle.text = context?.getString(R.string.shop_reviews_empty_title, shopName)
    }
}
