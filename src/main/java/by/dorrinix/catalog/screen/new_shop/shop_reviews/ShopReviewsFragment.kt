/*
 * Shows a shop's reviews as a Moxy view driven by ShopReviewsPresenter, inside a ViewAnimator that
 * swaps between the review list, an empty screen and an error screen. The presenter calls the
 * ShopReviewsView methods here, which pick the animator child and pass review data to a
 * ShopReviewsController whose adapter feeds the recycler. Reaching the end of the list is reported
 * to the presenter through a ScrollEndListener, and retries and sort-order picks also go back to
 * the presenter. The fragment also registers with a host activity that implements
 * ShopScreenCallbacks and forwards screen-mode changes to it.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseMvpFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.shop.ShopReview
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviews
import by.dorrinix.catalog.core.backend.entity.shop.ShopStats
import by.dorrinix.catalog.core.backend.entity.shop.ShopStatus
import by.dorrinix.catalog.core.backend.entity.shop.ShopSuccessRating
import by.dorrinix.catalog.databinding.ShopReviewsFragmentBinding
import by.dorrinix.catalog.screen.complaint.ComplaintActivity
import by.dorrinix.catalog.screen.new_shop.ShopEvent
import by.dorrinix.catalog.screen.new_shop.ShopScreenCallbacks
import by.dorrinix.catalog.screen.new_shop.ShopScreenMode
import by.dorrinix.catalog.screen.new_shop.shop_reviews.controller.ShopReviewsController
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.transparent.ShopReviewOrderTransparentActivity
import by.dorrinix.catalog.ui.view.recyclerview.ScrollRecyclerView
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.ui.error.ErrorViewHelper
import app.epoxy.models.ErrorModel
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import app.recycler.scroll.ScrollEndListener

class ShopReviewsFragment : BaseMvpFragment(), ErrorModel.Listener, ShopReviewsController.ShopReviewsListener,
    ShopReviewsView, ShopEvent {

    /**
     * Set only while attached to a host that implements ShopScreenCallbacks and cleared in
     * onDetach, so every use goes through a null-safe call.
     */
    var screenCallbacks: ShopScreenCallbacks? = null

    @InjectPresenter
    lateinit var presenter: ShopReviewsPresenter

    /**
     * Lazy Koin lookup that the presenters binder resolves when Moxy asks for a presenter, so the
     * instance comes from Koin.
     */
    val presenterLazy: Lazy<ShopReviewsPresenter> = inject()

    /**
     * Holds the last mode received in showShop, starting at NONE, so onResume can push it to the
     * host again.
     */
    var screenMode = ShopScreenMode.NONE

    lateinit var animator: ViewAnimator
    lateinit var reviewsRecycler: ScrollRecyclerView
    lateinit var tvEmptyTitle: TextView
    lateinit var error: NestedScrollView
    lateinit var empty: NestedScrollView
    var controller: ShopReviewsController? = null
    var scrollListener: ScrollEndListener? = null

    /**
     * Registered in a field initializer so the launcher exists before the fragment is started, as
     * the Activity Result API requires; the picked order is handled by ReviewOrderResultCallback.
     */
    val orderLauncher =
        registerForActivityResult(StartActivityForResult(), ReviewOrderResultCallback(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host doesn't implement ShopScreenCallbacks, screenCallbacks stays null and mode
        // changes are only stored.
        if (context is ShopScreenCallbacks) {
            screenCallbacks = context
            context.showShopEvent(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isAdded)
            screenCallbacks?.setScreenMode(screenMode)
    }

    override fun showShop(state: ShopScreenMode) {
        screenMode = state
        if (isAdded)
            screenCallbacks?.setScreenMode(screenMode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ShopReviewsFragmentBinding.inflate(inflater, container, false)
        this.animator = binding.animator
        this.reviewsRecycler = binding.recycler
        this.tvEmptyTitle = binding.empty.textEmptyTitle
        this.error = binding.error.error
        this.empty = binding.empty.root
        binding.error.retryButton.setOnClickListener {
            onRetry()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scrollListener?.unregister()
    }

    override fun showMessage(message: String?) {
        // The guard leaves the animator alone when the empty screen is already showing; the
        // message is inserted into a formatted title string.
        if (animator.displayedChild != animator.indexOfChild(empty)) {
            animator.displayedChild = animator.indexOfChild(empty)
        }
        tvEmptyTitle.text = context?.getString(R.string.shop_reviews_empty_title, message)
    }

    override fun onDestroy() {
        super.onDestroy()
        controller = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.apply {
            // A controller is built each time a view is created and attached to the new recycler,
            // with this fragment as its listener for author clicks and order changes.
            controller = ShopReviewsController(this).apply {
                setListener(this@ShopReviewsFragment)
            }
            reviewsRecycler.layoutManager = StickyHeaderLinearLayoutManager(this)
            reviewsRecycler.adapter = controller?.adapter
            // The scroll listener relies on a linear layout manager to detect the list end
            check(reviewsRecycler.layoutManager is LinearLayoutManager) {
                "Recyclerview must have LinearLayoutManager not ${reviewsRecycler.layoutManager?.javaClass?.simpleName}"
            }
            // The presenter receives the end-of-list events that drive paging; the listener is
            // unregistered in onDestroyView so it does not outlive the recycler.
            scrollListener = ScrollEndListener(reviewsRecycler, presenter).also(reviewsRecycler::addOnScrollListener)
        }
    }

    override fun onRetry() {
        // Clears the presenter's loading flag, then requests the page after the current one; for
        // example, current 2 leads to a request for page 3.
        presenter.loading = false
        presenter.loadReviews(presenter.page.current + 1)
    }

    override fun showError(throwable: Throwable?) {
        if (animator.displayedChild != animator.indexOfChild(error)) {
            animator.displayedChild = animator.indexOfChild(error)
        }
        // ErrorViewHelper fills the error views from the throwable, and the retry button wired in
        // onCreateView leads to onRetry.
        ErrorViewHelper.bindError(this, throwable)
    }

    override fun showFooterProgress() {
        controller?.showProgressFooter()
    }

    override fun onDetach() {
        super.onDetach()
        // Hands this fragment back to the host on detach, pairing with the showShopEvent call in
        // onAttach, and then drops the reference.
        screenCallbacks?.showEvent(this)
        screenCallbacks = null
    }

    override fun onAuthorClick(reviewId: Long) {
        context?.let { context ->
            val text = getString(R.string.shop_complain_id, reviewId)
            val intent = Intent(context, ComplaintActivity::class.java)
            intent.putExtra("text", text)
            startActivity(intent)
        }
    }

    override fun hideLoading() {
        if (animator.displayedChild != animator.indexOfChild(reviewsRecycler)) {
            animator.displayedChild = animator.indexOfChild(reviewsRecycler)
        }
        // Both hideLoading and showEmpty bring the recycler to the front; this one then calls the
        // controller's showEmpty, while showEmpty calls initSkeleton.
        controller?.showEmpty()
    }

    override fun addReviews(reviews: List<ShopReview>) {
        controller?.appendReviews(reviews)
    }

    override fun showEmpty() {
        if (animator.displayedChild != animator.indexOfChild(reviewsRecycler)) {
            animator.displayedChild = animator.indexOfChild(reviewsRecycler)
        }
        controller?.initSkeleton()
    }

    override fun showFooterError() {
        controller?.showErrorFooter()
    }

    override fun onOrderChanged(order: Order) {
        context?.apply {
            // Opens the order picker with the filter's order list, the current order and a title;
            // the fade animations replace the default activity transition for this launch.
            orderLauncher.launch(ShopReviewOrderTransparentActivity.createIntent(
                this,
                ShopReviewFilter.orders,
                order,
                R.string.title_reviews_order)
            )
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun showShopData(
        reviews: List<ShopReview>,
        shopReviewsPage: ShopReviews?,
        shopPageStats: ShopStats?,
        shopSuccessRating: ShopSuccessRating?,
        shopStatus: ShopStatus?,
        shopReviewFilter: ShopReviewFilter
    ) {
        if (animator.displayedChild != animator.indexOfChild(reviewsRecycler)) {
            animator.displayedChild = animator.indexOfChild(reviewsRecycler)
        }
        controller?.initReviews(reviews,
            shopReviewsPage,
            shopPageStats,
            shopSuccessRating,
            shopStatus,
            shopReviewFilter)
        // Returns to the top after the controller is reinitialized, so new data is not shown at
        // the old scroll offset.
        reviewsRecycler.scrollToPosition(0)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
