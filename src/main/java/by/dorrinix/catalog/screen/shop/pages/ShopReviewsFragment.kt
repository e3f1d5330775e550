/*
 * Shows a shop's reviews as a paged list, keeping the loaded reviews both in a saved-state list
 * and in the adapter. onViewCreated binds the views and sets up the paginator, then either starts
 * a backend request or redraws the restored reviews. r7 and j7 resubscribe to or cancel the
 * current request. Results reach onNext and onError because the fragment is their Observer. Page
 * changes and retry events add a loading footer and fetch again, and a result from the filter
 * screen clears everything and reloads from page one.
 */
package by.dorrinix.catalog.screen.shop.pages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.backend.entity.shop.ShopReview
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsResult
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsState
import by.dorrinix.catalog.core.di.app.DaggerApplicationComponent
import by.dorrinix.catalog.core.event.Events
import by.dorrinix.catalog.core.event.RetryClickedEvent
import by.dorrinix.catalog.core.state.ErrorState
import by.dorrinix.catalog.screen.add_review_shop.ShopReviewCreationActivity
import by.dorrinix.catalog.screen.filter_shop_reviews.ShopReviewsFilterActivity
import by.dorrinix.catalog.screen.shop.ShopActivity
import by.dorrinix.catalog.screen.shop.adapter.ShopPagesAdapter
import by.dorrinix.catalog.screen.shop.adapter.ShopReviewsAdapter
import by.dorrinix.catalog.ui.view.recyclerview.paginator.RecyclerViewPaginator
import by.dorrinix.core.utils.ViewDirector
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.otto.Subscribe
import icepick.State
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.subscriptions.BooleanSubscription
import timber.log.Timber

class ShopReviewsFragment : PageBaseFragment(), Observer<Any>, RecyclerViewPaginator.OnPageChangeListener {

    /**
     * Null means nothing has loaded for the current filter: onViewCreated then fetches, r7 may
     * resubscribe, and onError shows the full-screen error instead of a footer.
     */
    @State var reviews: ArrayList<ShopReview>? = null
    @State var reviewsCount = DEFAULT_COUNT
    /**
     * Starts at 1, seeds the paginator and is sent with each request; onActivityResult resets it
     * to 1 when the filter changes.
     */
    @State var reviewsPage = 1
    /**
     * Supplies the order and rating for each request; isDefault picks the placeholder or the
     * filtered-empty screen and the filter icon.
     */
    @State var reviewsState = ShopReviewsState()

    @BindView(R.id.recycler) lateinit var reviewsRecycler: RecyclerView
    @BindView(R.id.action) lateinit var reviewsAction: FloatingActionButton
    @BindView(R.id.button_add_review) lateinit var buttonAddReview: Button
    @BindView(R.id.fab_add_review) lateinit var fabAddReview: FloatingActionButton
    /**
     * Replaced by every loadReviews call and cancelled by j7.
     */
    lateinit var reviewsSubscription: Subscription
    /**
     * Kept so r7 can resubscribe to the last request without building a new one.
     */
    lateinit var reviewsObservable: Observable<ShopReviewsResult>
    lateinit var backendClient: BackendClient
    lateinit var paginator: RecyclerViewPaginator
    @BindView(R.id.text_title)
    lateinit var tvNoReviewsTitleView: TextView

    /**
     * Read from the arguments; it controls whether the add-review buttons show and which
     * placeholder title is used.
     */
    var switchedFromCardOrder: Boolean = false

    /**
     * The cast relies on the ShopReviewsAdapter set in onViewCreated.
     */
    val reviewsAdapter: ShopReviewsAdapter
        get() = reviewsRecycler.adapter as ShopReviewsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shop_reviews, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        unbinder = ButterKnife.bind(this, view)

        backendClient = (OnlinerApplication.get(O3()).component as DaggerApplicationComponent).backendClient.get()

        val layoutManager = LinearLayoutManager(O3())
        // Seeding with the restored page lets paging continue where it stopped before a state
        // restore.
        paginator = RecyclerViewPaginator(layoutManager, this, reviewsPage)

        reviewsRecycler.g(ShopReviewsAdapter.Divider(O3(), shop.reviews.count))
        reviewsRecycler.setHasFixedSize(true)
        reviewsRecycler.setLayoutManager(layoutManager)
        reviewsRecycler.i(paginator)
        reviewsRecycler.setAdapter(ShopReviewsAdapter(O3()))

        // A missing bundle or key leaves this false.
        switchedFromCardOrder = s?.getBoolean("SWITCHED_FROM_CARD_ORDER", false) ?: false

        if (switchedFromCardOrder) {
            buttonAddReview.visibility = View.VISIBLE
            fabAddReview.visibility = View.VISIBLE
        } else {
            buttonAddReview.visibility = View.GONE
            fabAddReview.visibility = View.GONE
        }

        if (reviews == null) {
            loadReviews()
        } else {
            // Reviews were restored from the saved state, so nothing has to be fetched
            reviewsObservable = Observable.empty()
            // These fields are assigned even when nothing is fetched, so the lateinit fields read
            // by r7 and j7 are always initialized.
            reviewsSubscription = BooleanSubscription()

            updateActionIcon()
            updateReviewsCount(reviewsCount)
            showReviews(reviews!!)
        }

        appBarLayout.a(FloatinActionButtonScrollHandler())
    }

    /**
     * Marks the page ready and passes this fragment to the event bus.
     */
    override fun r7() {
        isPageReady = true

        Events.EventsBusHolder.bus.d(this)

        // Example: j7 cancelled a request before its result came. On return, reviews is still
        // null, so the stored observable is subscribed again.
        if (reviews == null && reviewsSubscription.isUnsubscribed()) {
            reviewsSubscription = reviewsObservable.subscribe(this)
        }
    }

    /**
     * Cancelling here keeps results from reaching the fragment while it is not ready; r7 can pick
     * the request up again.
     */
    override fun j7() {
        isPageReady = false

        Events.EventsBusHolder.bus.f(this)

        reviewsSubscription.unsubscribe()
    }

    /**
     * Results that arrive while the fragment is inactive are dropped, so nothing is stored or
     * drawn.
     */
    override fun onNext(o: Any) {
        val result = o as ShopReviewsResult?

        if (isActive) {
            // The count from each page updates the tab title through updateReviewsCount.
            reviewsCount = result!!.reviewsCount
            updateReviewsCount(reviewsCount)

            reviewsRecycler.n()
            showReviews(result.reviews)
            reviewsRecycler.i(paginator)
        }
    }

    /**
     * With nothing loaded yet, the whole page switches to the error view. Otherwise the loaded
     * reviews stay and a footer is placed after them.
     */
    override fun onError(e: Throwable) {
        if (!isActive) {
            return
        }

        Timber.e(e, "Shop reviews fetching failed.")

        if (reviews == null) {
            ViewDirector.of(this, R.id.animator).setDisplayedChildId(R.id.error)
            reviewsAction.visibility = View.GONE
            ErrorState.showErrorFor(this, e)
        } else {
            reviewsRecycler.n()

            val adapter = reviewsAdapter
            adapter.clearFooters()

            // The footer goes right after the last review. Example: 20 reviews puts the footer at
            // position 20.
            val index = adapter.reviews.size
            // error footer
            adapter.footers.append(index, 2)
            adapter.i(index)
        }
    }

    override fun onCompleted() {}

    /**
     * Stores the page the paginator reports, shows a loading footer and fetches it; the new
     * reviews are appended by showReviews.
     */
    override fun onPageChanged(page: Int) {
        reviewsPage = page

        reviewsRecycler.n()
        showLoadingFooter()
        loadReviews()
    }

    /**
     * Builds the request from the current filter and page and subscribes straight away.
     */
    fun loadReviews() {
        reviewsObservable = backendClient.getShopReviews(shop, reviewsState.order, reviewsState.rating, reviewsPage)
        reviewsSubscription = reviewsObservable.subscribe(this)
    }

    fun showLoadingFooter() {
        val adapter = reviewsAdapter
        adapter.clearFooters()

        val index = adapter.reviews.size
        // loading footer
        adapter.footers.append(index, 1)
        adapter.i(index)
    }

    /**
     * Otto handler: the same steps as a page change, but reviewsPage is unchanged, so the page
     * that failed is requested again.
     */
    @Subscribe
    fun onRetryClicked(event: RetryClickedEvent?) {
        showLoadingFooter()
        loadReviews()
    }

    /**
     * Retry from the full-screen error: shows progress and hides the filter button until a result
     * arrives.
     */
    @OnClick(R.id.button_retry)
    fun setUpReviewsRetry() {
        ViewDirector.of(this, R.id.animator).setDisplayedChildId(R.id.progress)
        reviewsAction.visibility = View.GONE
        loadReviews()
    }

    /**
     * Request code 40 is the one onActivityResult checks; the current state and count are passed
     * so the filter screen can start from them.
     */
    @OnClick(R.id.action)
    fun setUpFilter() {
        val context = O3()
        val intent = Intent(context, ShopReviewsFilterActivity::class.java)
        intent.putExtra("shop", shop)
        intent.putExtra("facets_state", reviewsState)
        intent.putExtra("reviews_count", reviewsCount)
        startActivityForResult(intent, 40)
    }

    /**
     * Only RESULT_OK for request 40 is handled, and data is assumed non-null then.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 40 && resultCode == Activity.RESULT_OK) {
            reviewsState = data!!.getParcelableExtra<ShopReviewsState>("facets_state") as ShopReviewsState
            updateActionIcon()

            // Cancelling first stops a late result for the old filter from being appended to the
            // new list.
            reviewsSubscription.unsubscribe()

            // Clearing reviews makes showReviews rebuild from scratch and makes onError use the
            // full-screen error; the paginator is reset to page 1 to match.
            reviews = null
            reviewsPage = 1

            val adapter = reviewsAdapter
            adapter.reviews.clear()
            adapter.footers.clear()
            adapter.notifyDataSetChanged()

            paginator.reset(reviewsPage)
            reviewsRecycler.i(paginator)
            reviewsRecycler.n()

            ViewDirector.of(this, R.id.animator).setDisplayedChildId(R.id.progress)
            reviewsAction.visibility = View.GONE
            loadReviews()
        }
    }

    @OnClick(R.id.button_add_review)
    fun btnAddReview(){
        openReviewCreation()
    }

    fun openReviewCreation() {
        startActivity(ShopReviewCreationActivity.createIntent(O3(), shop.id, shop.name))
    }

    /**
     * Keeps the saved-state list and the adapter in step. On restore, the same list object is
     * passed in, so equals is true and nothing is added twice. For a new page, e.g. 20 stored and
     * 20 new, the saved list grows to 40.
     */
    fun showReviews(reviews: List<ShopReview>) {
        if (this.reviews == null) {
            this.reviews = ArrayList(reviews)
        } else if (!this.reviews!!.equals(reviews)) {
            this.reviews!!.addAll(reviews)
        }

        val adapter = reviewsAdapter
        // The size before adding tells first fill from append. Example: from 20 and count 20
        // notifies positions 20 to 39 as inserted.
        val from = adapter.reviews.size
        val count = reviews.size

        adapter.clearFooters()
        adapter.reviews.addAll(reviews)

        if (from == 0) {
            adapter.f()
        } else {
            adapter.notifyItemRangeInserted(from, count)
        }

        // Three outcomes. With no reviews and no filter, the placeholder shows and both buttons
        // hide. With no reviews under a filter, the empty view shows and the filter button stays
        // so the filter can be changed. Otherwise the list shows.
        if (this.reviews!!.size == 0 && reviewsState.isDefault) {
            ViewDirector.of(this, R.id.animator).setDisplayedChildId(R.id.noReviewsPlaceholder)
            if (switchedFromCardOrder) {
                tvNoReviewsTitleView.setText(R.string.label_reviews_shop_title)
            } else {
                tvNoReviewsTitleView.setText(R.string.label_reviews_shop_title_empty_reviews)
            }
            reviewsAction.visibility = View.GONE
            fabAddReview.visibility = View.GONE
        } else if (this.reviews!!.size == 0 && !reviewsState.isDefault) {
            ViewDirector.of(this, R.id.animator).setDisplayedChildId(R.id.empty)
            T.findViewById<TextView>(R.id.text_empty_title).setText(R.string.label_shop_reviews_not_exists)
            T.findViewById<TextView>(R.id.text_empty).setText(R.string.text_shop_reviews_reviews_that_correspond_to_the_filter_criteria_not_exists)
            reviewsAction.visibility = View.VISIBLE
            if (switchedFromCardOrder) fabAddReview.visibility = View.VISIBLE
            OnlinerAccount.Type.startEmptyFragmentAnimation(this)
        } else {
            ViewDirector.of(this, R.id.animator).setDisplayedChildId(R.id.recycler)
            reviewsAction.visibility = View.VISIBLE
            if (switchedFromCardOrder) fabAddReview.visibility = View.VISIBLE
        }
    }

    /**
     * The icon shows whether a non-default filter is applied.
     */
    fun updateActionIcon() {
        reviewsAction.setImageDrawable(
            if (reviewsState.isDefault)
                OnlinerAccount.Type.getInactiveFilterDrawable(O3())
            else
                OnlinerAccount.Type.getActiveFilterDrawable(O3()))
    }

    /**
     * Runs only while active and when D3() is a ShopActivity. It writes the count into the pager
     * adapter's offersCount and refreshes the tab titles.
     */
    fun updateReviewsCount(reviewsCount: Int) {
        if (isActive && D3() is ShopActivity) {
            val activity = D3() as ShopActivity
            (activity.vpPages.adapter as ShopPagesAdapter).offersCount = reviewsCount
            activity.setTabTitles(activity.vpPages.adapter as ShopPagesAdapter?)
        }
    }

    /**
     * Read from the bundle key KEY_SHOP; the cast fails if it is absent.
     */
    val shop: Shop
        get() = s.getParcelable<Shop>("KEY_SHOP") as Shop

    @OnClick(R.id.fab_add_review)
    fun setUpShopReview() {
        openReviewCreation()
    }

    /**
     * Moves both floating buttons in step with the app bar's vertical offset.
     */
    inner class FloatinActionButtonScrollHandler : AppBarLayout.OnOffsetChangedListener {

        override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
            // Skips updates until both buttons are bound.
            if (!this@ShopReviewsFragment::reviewsAction.isInitialized || !this@ShopReviewsFragment::fabAddReview.isInitialized) {
                return
            }
            reviewsAction.translationY = computeButtonTranslation(reviewsAction, verticalOffset).toFloat()
            fabAddReview.translationY = computeButtonTranslation(fabAddReview, verticalOffset).toFloat()
        }

        /**
         * Maps the offset linearly using integer math. Example: scroll range 200, height 56,
         * margin 16 gives -200 at offset 0 and 72 at offset -200, pushing the button its own
         * height plus margin down.
         */
        fun computeButtonTranslation(button: FloatingActionButton, offset: Int): Int {
            val startY = -appBarLayout.totalScrollRange
            val distance = button.height + (button.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            val offsetScale = (distance + appBarLayout.totalScrollRange) * -offset / appBarLayout.totalScrollRange
            return startY + offsetScale
        }
    }

    companion object {
        /**
         * Used as the count until the first result arrives.
         */
        const val DEFAULT_COUNT = 0
    }
}
