/*
 * Shows a product's second offers as one page of the product screen, driven by a Moxy presenter
 * that calls the SelviVexView methods here. The presenter loads pages, and the fragment switches a
 * ViewAnimator between progress, list, empty, error and placeholder children, showing or hiding
 * the two floating buttons with them. Paging goes through a LoadMoreScrollListener that calls
 * onLoadPage, which records the page and asks the presenter for it; the listener only fires while
 * enablePagination has attached it. The filter screen is opened for a result, any facets it
 * returns go to the presenter's filter model, and the list reloads from page 1. The page number,
 * the one-shot animation flag and the facets survive recreation through the saved state bundle.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import product.ui.EvlaDorAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorFacetsState
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.core.network.Lce
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.catalog.databinding.FragmentSelviVexBinding
import by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity
import navigation.getParcelableExtraCompat
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.screen.product.pages.ProductPageFragment
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import app.ui.error.ErrorViewHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.inject

import ui.paging.LoadMoreScrollListener

import results.ErrorResultFactory.setupRecycler

import retrofit2.Response

import timber.log.Timber

import ui.util.show as makeVisible

/**
 * Serves as the presenter's view, as the page listener for the paging scroll listener, and as the
 * action listener handed to EvlaDorAdapter in onViewCreated.
 */
class SelviVexFragment : ProductPageFragment(),
        SelviVexView,
        LoadMoreScrollListener.PageListener,
        EvlaDorAdapter.EvlaDorActionListener {

    /**
     * Koin resolves the presenter on the first read of value, which happens in providePresenter.
     */
    val presenterLazy: Lazy<SelviVexPresenter> = inject()

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is started. The reload runs whatever result code the filter screen returns, with the
     * facets it returned when it changed them.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A missing result intent or facets extra leaves the filter model as it was; the reload
        // below runs either way.
        it.data?.getParcelableExtraCompat(GarroNiaActivity.KEY_SECOND_OFFER_FACETS_STATE, EvlaDorFacetsState::class.java)?.let { state -> presenter.filterModel.init(state) }
        scheduleReloadOnMainThread()
    }

    /**
     * Callers may be on any thread, so the view switch, the reset to page 1 and the reload are
     * posted to the main looper and run in that order. The reload replaces the list with page 1.
     */
    fun scheduleReloadOnMainThread() {
        Handler(Looper.getMainLooper()).post {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(recyclerView)
            resetPage()
            presenter.loadFirstPage()
        }
    }

    override fun onRetryClicked() {
        // Asks again for the page last recorded by onLoadPage, or 1 after a reset, so a failed
        // page is retried instead of restarting the list.
        presenter.loadPage(page)
    }

    override fun hideUpProgress(evlaDor: EvlaDor) {
        adapter?.removeUpOffer(evlaDor)
    }

    @InjectPresenter
    lateinit var presenter: SelviVexPresenter

    /**
     * Set in onCreateView and cleared in onDestroyView; the lateinit views below are copied from
     * it in onViewCreated and outlive it.
     */
    private var binding: FragmentSelviVexBinding? = null

    private lateinit var recyclerView: RecyclerView

    private var pagingScrollListener: LoadMoreScrollListener? = null

    /**
     * One-based page number: updated by onLoadPage, set back to 1 by resetPage, and handed to the
     * scroll listener as its starting page.
     */
    private var page: Int = 1

    private var itemDecoration: EvlaDorAdapter.EvlaDorDecoration? = null

    private lateinit var addEvlaDorView: FloatingActionButton

    private lateinit var garroNiaView: FloatingActionButton

    internal var adapter: EvlaDorAdapter? = null

    private lateinit var viewAnimator: ViewAnimator

    private lateinit var progressBar: ProgressBar

    private lateinit var errorView: NestedScrollView

    private lateinit var emptyView: NestedScrollView

    /**
     * True until the item animations have run once on becoming visible; saved in the bundle so a
     * recreated fragment does not replay them.
     */
    internal var shouldAnimate: Boolean = true

    /**
     * Saved and restored under "facets"; startFilterScreen reads its facets from
     * presenter.filterModel, not from this field.
     */
    private var facetsState: EvlaDorFacetsState? = EvlaDorFacetsState.create()

    private lateinit var noSelviVexPlaceholder: FrameLayout

    private val appBarOffsetListener = AppBarOffsetListener()

    /**
     * Moxy calls this to create the presenter; the Koin instance gets the activity's product when
     * one is set, otherwise its product is left untouched.
     */
    @ProvidePresenter
    fun providePresenter(): SelviVexPresenter =
        presenterLazy.value.also { presenter ->
            productActivity.product?.let { presenter.product = it }
        }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read back at the start of onViewCreated.
        outState.putInt("page", page)
        outState.putBoolean("animation", shouldAnimate)
        outState.putParcelable("facets", facetsState)
        super.onSaveInstanceState(outState)
    }

    override fun onPhotoRemoved(photoId: Long?) {
        val presenter = this.presenter
        // The token is fetched, logGalleryOpen is called with it, and the result is wrapped in Lce
        // and dropped by the empty subscriber. onErrorReturn turns a failure into Lce.Error, so
        // the stream completes normally instead of delivering an error to a subscriber that has no
        // error handler.
        val subscription = presenter.accountModel.accessToken()
            .flatMap {
                presenter.evlaDorModel
                        .logGalleryOpen(it, photoId)
            }
            .subscribeOn(presenter.schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map<Lce<Response<*>>> { Lce.Data(it) }
            .onErrorReturn { Lce.Error(it) }
            .startWith(Lce.Progress(Response::class.java))
            .subscribe { }
        // Disposed by the presenter at its DESTROY lifecycle, not when this view goes away.
        presenter.addDisposable(subscription, Lifecycle.DESTROY)
    }

    override fun showError(throwable: Throwable) {
        // The child is set only when another one is showing; the same check guards every state
        // switch below.
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(errorView)) {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(errorView)
        }
        garroNiaView.isVisible = false
        addEvlaDorView.isVisible = false
        ErrorViewHelper.bindError(this, throwable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              bundle: Bundle?): View {
        val binding = FragmentSelviVexBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * Same view switch as showError but without binding a throwable, and the page goes back to 1
     * so the next load starts over.
     */
    fun scheduleShowErrorOnMainThread() {
        Handler(Looper.getMainLooper()).post {
            if (viewAnimator.displayedChild != viewAnimator.indexOfChild(errorView)) {
                viewAnimator.displayedChild = viewAnimator.indexOfChild(errorView)
            }
            garroNiaView.isVisible = false
            addEvlaDorView.isVisible = false
            resetPage()
        }
    }

    /**
     * Like the other schedule methods, this posts to the main looper so it can be called from any
     * thread.
     */
    fun scheduleShowNoSelviVexOnMainThread() {
        Handler(Looper.getMainLooper()).post {
            showPlaceholder()
            resetPage()
        }
    }

    // Attaches the paging listener created in onViewCreated
    fun removeScrollListener() {
        pagingScrollListener?.let {
            recyclerView.addOnScrollListener(it)
        }
    }

    /**
     * Returns without doing anything when detached or when the activity has no product. The facets
     * extra is added only when the filter model has a state; whatever comes back is handled in
     * filterLauncher.
     */
    override fun startFilterScreen(selviVexCount: Int) {
        val context = context ?: return
        val product = productActivity.product ?: return

        val state = presenter.filterModel.facetsState()

        val intent = Intent(context, GarroNiaActivity::class.java).apply {
            putExtra("KEY_SECOND_OFFERS_COUNT", selviVexCount)
            putExtra("KEY_PRODUCT", product)
            state?.also { putExtra("KEY_SECOND_OFFER_FACETS_STATE", it) }
        }

        filterLauncher.launch(intent)
    }

    /**
     * A null id changes nothing; otherwise the id joins upOfferIds and every row rebinds.
     * hideUpProgress undoes this through removeUpOffer.
     */
    override fun showUpProgress(evlaDor: EvlaDor) {
        adapter?.apply {
            evlaDor.id?.also {
                upOfferIds.add(it)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * index must be a valid position in offers; only that row is rebound.
     */
    fun replaceEvlaDor(index: Int, evlaDor: EvlaDor) {
        adapter?.run {
            offers[index] = evlaDor
            notifyItemChanged(index)
        }
    }

    /**
     * The diff is computed on the io scheduler against the adapter's current offers. Back on the
     * main thread the up-progress marker is removed, the new list is stored with false as
     * setOffers' second argument, and the diff's moves and changes are dispatched instead of a
     * full refresh. The list then scrolls so evlaDor is at the top, if it is still present.
     */
    override fun setSelviVexWithAnimationAndHideProgress(selviVex: List<EvlaDor>, evlaDor: EvlaDor) {
        adapter?.apply {
            val subscription = Observable.fromCallable {
                DiffUtil.calculateDiff(SelviVexDiffCallback(offers, selviVex))
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                removeUpOffer(evlaDor)
                setOffers(selviVex, false)
                it.dispatchUpdatesTo(AdapterListUpdateCallback(this))
                val indexOfOffer = indexOfOffer(evlaDor)
                if (indexOfOffer != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    (recyclerView.layoutManager as LinearLayoutManager?)?.
                            scrollToPositionWithOffset(indexOfOffer, 0)
                }
            }, { Timber.e(it) })
            // Kept in the adapter's viewDisposables, not with the presenter's disposables.
            viewDisposables.add(subscription)
        }
    }

    override fun onDestroyView() {
        // Listeners and the adapter are detached before super; binding is cleared last, after
        // which the pre-draw listener's binding?. calls do nothing.
        recyclerView.clearOnScrollListeners()
        getAppBarLayout().removeOnOffsetChangedListener(appBarOffsetListener)
        recyclerView.adapter = null
        pagingScrollListener = null

        super.onDestroyView()
        binding = null
    }

    override fun showGeneralError() {
        // Shown on the activity's content view; a detached fragment shows nothing.
        activity?.let {
            Snackbar.make(
                    it.findViewById(android.R.id.content),
                    getString(R.string.message_error_general),
                    Snackbar.LENGTH_LONG
            ).show()
        }
    }

    override fun onShopClicked(shop: Shop) {
        val context = context ?: return
        startActivity(ShopActivity.createIntent(context, shop.id))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Restored first, because page is passed to the LoadMoreScrollListener built below.
        if (bundle != null) {
            page = bundle.getInt("page")
            shouldAnimate = bundle.getBoolean("animation")
            facetsState = bundle.getParcelable<EvlaDorFacetsState>("facets")
        }

        // binding is set in onCreateView, which runs before this callback, so the !! holds here.
        recyclerView = binding!!.recycler
        addEvlaDorView = binding!!.addEvlaDorView
        garroNiaView = binding!!.garroNiaView
        viewAnimator = binding!!.animator
        progressBar = binding!!.progress
        emptyView = binding!!.emptyInclude.empty
        errorView = binding!!.error.error
        noSelviVexPlaceholder = binding!!.noSelviVexPlaceholder

        binding!!.error.retryButton.setOnClickListener {
            onRetryClicked()
        }
        garroNiaView.setOnClickListener(SelviVexClickListener(this, 3))
        addEvlaDorView.setOnClickListener(SelviVexClickListener(this, 0))
        // Each button's word stands beside it: shown, hidden and moved with its button.
        view.viewTreeObserver.addOnPreDrawListener {
            binding?.garroNiaLabelView?.run { isVisible = garroNiaView.isVisible; translationY = garroNiaView.translationY }
            binding?.addEvlaDorLabelView?.run { isVisible = addEvlaDorView.isVisible; translationY = addEvlaDorView.translationY }
            true
        }
        binding!!.placeholder.actionButton.setOnClickListener(SelviVexClickListener(this, 1))

        // Without a context no adapter or decoration is made and adapter stays null, so every
        // adapter?. call in this class does nothing.
        val context = context
        if (context != null) {
            setupRecycler(recyclerView)
            recyclerView.addItemDecoration(EvlaDorAdapter.EvlaDorDecoration(context).also { itemDecoration = it })
            adapter = EvlaDorAdapter(this, false).also {
                recyclerView.adapter = it
            }
        }

        // The listener is only created here and starts firing once enablePagination attaches it.
        // The layout manager must be a LinearLayoutManager, and if setupRecycler leaves none,
        // paging never starts.
        recyclerView.layoutManager?.also { layoutManager ->
            pagingScrollListener = LoadMoreScrollListener(
                    layoutManager as LinearLayoutManager, this, page)
        }

        // Removed again in onDestroyView so the listener does not outlive the view.
        getAppBarLayout().addOnOffsetChangedListener(appBarOffsetListener)
    }

    /**
     * The adapter takes the whole list with true as setOffers' flag; the old decoration is removed
     * and a fresh one added, and count goes to setActiveTab.
     */
    override fun setSelviVex(selviVex: List<EvlaDor>, count: Int) {
        val context = context ?: return
        adapter?.setOffers(selviVex, true)
        itemDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        EvlaDorAdapter.EvlaDorDecoration(context).also {
            itemDecoration = it
            recyclerView.addItemDecoration(it)
        }
        setActiveTab(count)
    }

    override fun appendSelviVex(selviVex: List<EvlaDor>) {
        // Appends without replacing: with 20 rows and 10 new ones, rows 20 to 29 are inserted.
        // From an empty list the whole set is refreshed instead.
        adapter?.apply {
            val itemCount = offers.size
            val newItemsCount = selviVex.size
            offers.addAll(selviVex)
            if (itemCount == 0) {
                notifyDataSetChanged()
            } else {
                notifyItemRangeInserted(itemCount, newItemsCount)
            }
        }
    }

    override fun onLoadPage(page: Int) {
        // Storing page first means onRetryClicked and the saved state both use the page being
        // loaded.
        this.page = page
        presenter.loadPage(page)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Fires only the first time the page becomes visible while shouldAnimate is true; the flag
        // is then cleared for good.
        if (isVisibleToUser && shouldAnimate) {
            startItemAnimations()
            shouldAnimate = false
        }
    }

    override fun showEmpty() {
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(emptyView)) {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(emptyView)
        }
        (view?.findViewById<View>(R.id.text_empty_title) as? TextView)?.setText(
                R.string.label_second_offers_empty_label)
        (view?.findViewById<View>(R.id.text_empty) as? TextView)?.setText(R.string.text_second_offers_empty_text)
        // Unlike error and progress, the empty state keeps both buttons available.
        garroNiaView.isVisible = true
        addEvlaDorView.isVisible = true
        // The image_empty drawable must be an AnimationDrawable, or this cast throws.
        view?.let {
            (it.findViewById<ImageView>(R.id.image_empty).drawable as AnimationDrawable).start()
        }
        // The tab count drops to zero for the empty state.
        setActiveTab(0)
    }

    fun scheduleShowEmptyOnMainThread() {
        Handler(Looper.getMainLooper()).post {
            showEmpty()
            resetPage()
        }
    }

    override fun showProgress() {
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(progressBar)) {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(progressBar)
        }
        garroNiaView.isVisible = false
        addEvlaDorView.isVisible = false
    }

    override fun showContent() {
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(recyclerView)) {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(recyclerView)
        }
        garroNiaView.makeVisible()
        addEvlaDorView.makeVisible()
    }

    override fun startEvlaDorScreen(evlaDor: EvlaDor) {
        // A null context means the fragment is detached, so no screen starts.
        context?.also {
            EvlaDorActivity.EvlaDorIntents.createIntent(it, evlaDor.id).also {
                startActivity(it)
            }
        }
    }

    override fun setAuthorId(id: Long?) {
        // The adapter holds one current user id for all rows, so every row rebinds.
        adapter?.apply {
            currentUserId = id
            notifyDataSetChanged()
        }
    }

    override fun showFilterIcon(isActive: Boolean) {
        // With no context the drawable is null, which clears the button's image.
        garroNiaView.setImageDrawable(when {
            isActive -> context?.let { ContextCompat.getDrawable(it, R.drawable.ic_filter_active) }
            else -> context?.let { ContextCompat.getDrawable(it, R.drawable.ic_filter_inactive) }
        })
    }

    // The footer rows are switched after the current layout pass, through the adapter's flags.
    override fun hideFooterProgress() {
        // Each call posts its own runnable, so the footer changes run in the order they were
        // called.
        recyclerView.post(AdapterStateRunnable(this, 0))
    }

    override fun showFooterProgress() {
        recyclerView.post(AdapterStateRunnable(this, 1))
    }

    override fun showFooterError() {
        recyclerView.post(AdapterStateRunnable(this, 2))
    }

    override fun hideFooterError() {
        recyclerView.post(AdapterStateRunnable(this, 3))
    }

    // Paging runs while the scroll listener is attached; it is attached once at most.
    override fun enablePagination() {
        // Removing first means repeated calls leave a single copy attached; removeScrollListener
        // then adds it.
        pagingScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        removeScrollListener()
    }

    override fun disablePagination() {
        // Paging stops until the next enablePagination; the listener object and its page are kept.
        pagingScrollListener?.let { recyclerView.removeOnScrollListener(it) }
    }

    fun resetPage() {
        page = 1
    }

    fun clearItemDecorations() {
        recyclerView.clearOnScrollListeners()
    }

    override fun showPlaceholder() {
        if (viewAnimator.displayedChild != viewAnimator.indexOfChild(noSelviVexPlaceholder)) {
            viewAnimator.displayedChild = viewAnimator.indexOfChild(noSelviVexPlaceholder)
        }
        view?.findViewById<View>(R.id.tvNoSelviVexTitle)?.let {
            (it as? TextView)?.setText(R.string.text_second_offers_no_second_offers)
        }
    }

    internal fun startItemAnimations() {
        // Only the view holders currently attached to the recycler are animated. Each one is cast
        // to EvlaDorViewHolder.
        for (childIndex in 0..<recyclerView.childCount) {
            (recyclerView.getChildViewHolder(recyclerView.getChildAt(childIndex))
                    as EvlaDorAdapter.EvlaDorViewHolder).conditionView.run {
                conditionAnimation?.also { startAnimation(it) }
            }
        }
    }

    /**
     * Moves both floating buttons as the app bar collapses or expands.
     */
    private inner class AppBarOffsetListener: AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(
            appBarLayout: AppBarLayout,
            verticalOffset: Int
        ) {
            // Offsets can arrive while there is no view, when the lateinit views no longer belong
            // to a live layout.
            if (view == null) {
                return
            }
            addEvlaDorView.also {
                it.translationY = computeFabOffset(it, verticalOffset).toFloat()
            }
            garroNiaView.also {
                it.translationY = computeFabOffset(it, verticalOffset).toFloat()
            }
        }

        /**
         * Maps verticalOffset, from 0 when expanded to -totalScrollRange when collapsed, onto a
         * translation running from -range to the button's height plus its bottom margin. Example:
         * range 200, height 56, margin 16, offset -100 gives 100 * 272 / 200 = 136, plus -200 is
         * -64; offset 0 gives -200 and offset -200 gives 72. Integer division truncates, and a
         * range of 0 returns 0 before any division.
         */
        fun computeFabOffset(fab: FloatingActionButton, verticalScroll: Int): Int {
            val offsetInitial = -(getAppBarLayout().totalScrollRange ?: 0)
            if (offsetInitial == 0) return offsetInitial
            val fabHeight = fab.run { height + (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin }
            val offsetCurrent = -verticalScroll * (fabHeight + (getAppBarLayout().totalScrollRange
                    ?: 0)) / (getAppBarLayout().totalScrollRange ?: 0)
            return offsetCurrent + offsetInitial
        }
    }

    /**
     * Used by setSelviVexWithAnimationAndHideProgress to turn a full list swap into item-level
     * updates.
     */
    class SelviVexDiffCallback(
        private val oldList: List<EvlaDor>,
        private val newList: List<EvlaDor>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Items match by id alone, so two entries with null ids also count as the same item.
         */
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean = oldList[oldItemPosition].id == newList[newItemPosition]?.id

        /**
         * Always false, so every matched item is dispatched as changed and rebinds.
         */
        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean = false
    }

    companion object {

        const val DEFAULT_REQUEST_CODE = 0
    }
}
