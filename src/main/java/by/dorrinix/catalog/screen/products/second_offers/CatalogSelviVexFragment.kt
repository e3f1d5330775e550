/*
 * Shows a paged list of CatalogEvlaDor offers for a product category through a SelviVexAdapter,
 * driven by a Moxy presenter that Koin supplies. providePresenter fills that presenter with the
 * category and the optional navigation element from the arguments before Moxy uses it. The
 * presenter calls back through the view methods. Whole-screen states switch the visible child of
 * the R.id.animator container, while new pages and footer states are written into the adapter's
 * list and flags and followed by the matching notify call. A ScrollEndListener added in
 * onViewCreated and bound to the presenter drives further pages, and the activity's filter button
 * is attached to the list in onResume and detached in onPause.
 */
package by.dorrinix.catalog.screen.products.second_offers

import app.catalog.ui.SelviVexAdapter
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseMvpFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.CatalogEvlaDor
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.databinding.FragmentCatalogSelviVexBinding
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity
import by.dorrinix.catalog.screen.products.ProductsActivity
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import errors.bindError
import extensions.moveToZeroPosition
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject
import app.recycler.scroll.ScrollEndListener
import extensions.setupDefaults
import app.ui.ViewHost
import ui.extensions.getParcelableCompat

class CatalogSelviVexFragment : BaseMvpFragment(), CatalogSelviVexView,
    SelviVexAdapter.SelviVexListener {

    @InjectPresenter
    lateinit var presenter: CatalogSelviVexPresenter

    @ProvidePresenter
    fun providePresenter(): CatalogSelviVexPresenter {
        // The !! makes a missing KEY_PRODUCT_CATEGORY throw at creation. The navigation element is
        // read only when its key is present and is null otherwise.
        return presenterLazy.value.apply {
            productCategory =
                requireArguments().getParcelableCompat("KEY_PRODUCT_CATEGORY", ProductCategory::class.java)!!
            navigationElement = if (arguments?.containsKey("KEY_NAVIGATION_ELEMENT") == true) {
                requireArguments().getParcelableCompat("KEY_NAVIGATION_ELEMENT", NavigationElement::class.java)
            } else {
                null
            }
        }
    }

    private val presenterLazy: Lazy<CatalogSelviVexPresenter> = inject()

    private lateinit var catalogSelviVex: RecyclerView
    private var paginationListener: ScrollEndListener? = null

    override fun onRetry() {
        // The presenter's loading flag is reset before the page after page.current is requested
        // again.
        presenter.isLoadingMore = false
        presenter.loadPage(presenter.page.current + 1)
    }

    override fun onResume() {
        super.onResume()
        (activity as? ProductsActivity)?.filterButton?.attachToRecyclerView(catalogSelviVex)
    }

    override fun showEmptyState() {
        // This switches the animator to the add-offer placeholder. The click handler captures ctx,
        // so it is installed only while the fragment has a context.
        ViewHost(null, this, null, R.id.animator).showChild(R.id.placeholderAddEvlaDor)
        view?.findViewById<TextView>(R.id.tvNoSelviVexTitle)?.text = getString(R.string.label_second_offers_count_zero)
        context?.let { ctx ->
            view?.findViewById<View>(R.id.btnAddReview)?.setOnClickListener {
                startActivity(AddEvlaDorActivity.createIntent(ctx))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCatalogSelviVexBinding.inflate(inflater, container, false)
        catalogSelviVex = binding.recycler
        binding.error.retry.setOnClickListener {
            presenter.refresh(false)
        }
        return binding.root
    }

    override fun replaceSelviVex(selviVex: List<CatalogEvlaDor>) {
        // offerIds is cleared together with the list, so nothing recorded for the old items is
        // carried over. A full notifyDataSetChanged follows because every position may have
        // changed.
        val safeAdapter: SelviVexAdapter = adapter
        val selviVexList = safeAdapter.selviVex
        selviVexList.clear()
        safeAdapter.offerIds.clear()
        selviVexList.addAll(selviVex)
        safeAdapter.notifyDataSetChanged()
    }

    override fun onPause() {
        (activity as? ProductsActivity)?.filterButton?.detachFromRecyclerView()
        super.onPause()
    }

    override fun onDestroyView() {
        // The scroll listener is unregistered before the view goes away, so it stops calling the
        // presenter for a destroyed list.
        paginationListener?.unregister()
        super.onDestroyView()
    }

    override fun scrollToTop() {
        catalogSelviVex.moveToZeroPosition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = context ?: return
        catalogSelviVex.setupDefaults()
        catalogSelviVex.adapter = SelviVexAdapter(this)
        // Gives this list a new RecycledViewPool of its own.
        catalogSelviVex.setRecycledViewPool(androidx.recyclerview.widget.RecyclerView.RecycledViewPool())
        catalogSelviVex.addItemDecoration(SelviVexAdapter.FooterSpacingDecoration(context))

        // error() throws IllegalStateException, so any other layout manager stops the screen here
        // before ScrollEndListener is created, because pagination needs linear positions.
        if (catalogSelviVex.layoutManager !is LinearLayoutManager) {
            error("Recyclerview must have LinearLayoutManager not ${catalogSelviVex.layoutManager?.javaClass?.simpleName}")
        }
        paginationListener = ScrollEndListener(catalogSelviVex, presenter)
        catalogSelviVex.addOnScrollListener(paginationListener ?: return)
    }

    override fun onLoadMore() {}

    override fun onOfferClick(offer: CatalogEvlaDor) {
        val context = context ?: return
        // Offer ids are widened to Long for the intent.
        startActivity(EvlaDorActivity.createIntent(context, offer.id.toLong()))
    }

    override fun showError(e: Throwable) {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.error)
        bindError(e)
    }

    override fun showLoading() {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.progress)
    }

    override fun showFooterLoading() {
        // At most one footer exists: any current footer is dismissed, then the progress footer is
        // inserted at position selviVex.size, directly after the last offer. With 20 offers, that
        // is index 20.
        adapter.apply {
            if (hasFooter()) {
                dismissFooter()
            }
            showProgress = true
            showError = false
            notifyItemInserted(selviVex.size)
        }
    }

    /**
     * An empty list gets a full refresh, and otherwise only the new range is announced. For
     * example, with 20 offers and 10 arriving, positions 20 to 29 are inserted.
     */
    override fun addSelviVex(selviVex: List<CatalogEvlaDor>) = adapter.let {
        val list = it.selviVex
        val oldSize = list.size
        val growBy = selviVex.size
        list.addAll(selviVex)
        if (oldSize == 0) {
            it.notifyDataSetChanged()
        } else {
            it.notifyItemRangeInserted(oldSize, growBy)
        }
    }

    override fun hideLoading() {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.recycler)
    }

    override fun hideFooter() {
        adapter.dismissFooter()
    }

    /**
     * This cast throws if it is read before onCreateView sets catalogSelviVex, or if another
     * adapter has been set.
     */
    val adapter: SelviVexAdapter
        get() = catalogSelviVex.adapter as SelviVexAdapter

    /** The presenter calls this when a further page failed: the footer shows the error. */
    override fun showFooterProgress() {
        showFooterError()
    }

    fun showFooterError() {
        // This is the same sequence as showFooterLoading with the flags swapped, so the error
        // footer replaces any progress footer at selviVex.size.
        adapter.let {
            if (it.hasFooter()) {
                it.dismissFooter()
            }
            it.showError = true
            it.showProgress = false
            it.notifyItemInserted(it.selviVex.size)
        }
    }

    override fun showEmptyFilteredState() {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.empty)
        view?.let {
            (it.findViewById<ImageView>(R.id.image_empty).drawable as AnimationDrawable).start()
        }
        view?.findViewById<TextView>(R.id.text_empty_title)?.text =
            getString(R.string.text_catalog_second_offers_no_offers_title)
        view?.findViewById<TextView>(R.id.text_empty)?.text =
            getString(R.string.text_catalog_second_offers_no_offers_text)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
