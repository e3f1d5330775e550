/*
 * Shows the facets of the current filter type in a RecyclerView and keeps the toolbar's delete
 * action in step with the filter. FiltersPresenter pushes data through showFilters, which fills
 * the adapter only once onViewCreated has created it. The adapter outlives the view, so a
 * recreated view reuses it. The bus subscription made in onCreateView edits
 * presenter.filterModel.filter directly and is disposed in onDestroyView.
 */
package by.dorrinix.catalog.screen.filter_products.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.screen.filter_products.adapter.FilterAdapter
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import eventbus.EventBus
import extensions.setup
import java.util.Collections
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import app.search.SearchFilterFragment
import price.util.PriceUtils
import screen.events.FilterRemovedEvent

/**
 * Lists the facets of the current filter type.
 */
class FiltersFragment : SearchFilterFragment(), FiltersView {

    /**
     * Filled by the Moxy binder, whose providePresenter takes the instance from presenterLazy.
     */
    @InjectPresenter
    lateinit var presenter: FiltersPresenter

    /**
     * Koin-backed source of the presenter; the binder reads its value when Moxy needs a new
     * presenter.
     */
    val presenterLazy: Lazy<FiltersPresenter> = inject()

    internal lateinit var filtersRecycler: RecyclerView

    /**
     * Kept across onDestroyView, so the facet list survives view recreation; stays null until
     * onViewCreated runs with a context.
     */
    private var adapter: FilterAdapter? = null
    private var subscription: io.reactivex.disposables.Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_delete, menu)
    }

    override fun showFilters(filterType: FilterType, filter: CatalogFilter, originalFilter: CatalogFilter, order: Order) {
        // A no-op while the adapter is still null.
        adapter?.run {
            this.filterType = filterType
            catalogFilter = filter

            val facets = facets
            // The rows come from originalFilter, while catalogFilter holds the current choice.
            // Sorting newFacets in place first means PriceUtils.replaceAll gets them already in
            // FacetComparator order.
            val newFacets = originalFilter.facetsOfType(filterType)
            Collections.sort(newFacets!!, FilterAdapter.FacetComparator(originalFilter))
            PriceUtils.replaceAll(newFacets, facets)
            this.order = order
            // A full redraw, since the whole facet list may have changed.
            notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        filtersRecycler = inflater.inflate(by.dorrinix.catalog.R.layout.fragment_filters, container, false) as RecyclerView
        filtersRecycler.let {
            // Any bus event re-runs onPrepareOptionsMenu, so the delete action follows the current
            // filter; a facet row's Remove first clears every kind of value of its facet, before the
            // change event that follows it reloads the facets and the count. Disposed in onDestroyView.
            subscription = EventBus.publisher.subscribe {
                if (it is FilterRemovedEvent) adapter?.getFacetAt(it.filterPosition)?.let { facet ->
                    presenter.filterModel.filter.run {
                        removeDictionaries(facet.id)
                        removeNumberRange(facet.id)
                        removeDictionaryRange(facet.id)
                        removeBoolean(facet.id)
                        removePredefinedRange(facet.id)
                    }
                }
                activity?.invalidateOptionsMenu()
            }
        }
        return filtersRecycler
    }

    /**
     * The title is always reset to the filter title, but the subtitle reaches the listener only
     * while the fragment is attached and visible.
     */
    override fun setSubtitle(subtitle: String) {
        notifyQueryChanged(getString(R.string.title_filter))
        if (isAttachedAndVisible) {
            listener?.onTextChanged(subtitle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks the kept adapter so it does not stay tied to the destroyed RecyclerView.
        filtersRecycler.adapter = null
        subscription?.dispose()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        // When detached, nothing is set up and the adapter stays as it was.
        val context = context ?: return
        filtersRecycler.setHasFixedSize(true)
        filtersRecycler.setup()
        filtersRecycler.addItemDecoration(FilterAdapter.SubheaderItemDecoration(context))
        // Reuses the adapter created for an earlier view, keeping its facets and order.
        if (adapter == null) {
            adapter = FilterAdapter(context)
        }
        filtersRecycler.adapter = adapter
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.action_delete)
        val filterModel = presenter.filterModel
        // The delete action shows only when the filter differs from the default for the model's
        // current filter type.
        item.isVisible = !filterModel.filter.isDefault(filterModel.filterType())
    }
}
