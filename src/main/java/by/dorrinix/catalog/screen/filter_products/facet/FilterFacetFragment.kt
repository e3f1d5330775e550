/*
 * Shows the options of one catalog facet in a list and writes the user's choice back into the
 * shared filter held by FilterCatalogModel. The facet comes from the fragment arguments, and
 * loadFacets picks a list adapter for it by facet type once the filter has loaded. For dictionary
 * and tree facets, text typed in the activity's search field goes through a debounced Rx pipeline
 * that feeds results back into the adapter. Setup is spread over the lifecycle: onCreateView binds
 * views and listens for FilterChangedEvent, onViewCreated loads, and onStart sets the title and
 * attaches the search watcher. onStop writes a changed number range, detaches the watcher and
 * disposes both search pipelines, so onStart can rebuild them.
 */
package by.dorrinix.catalog.screen.filter_products.facet

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import app.search.SearchFilterFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.BooleanFacet
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryFacet
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryRangeFacet
import by.dorrinix.catalog.core.backend.entity.facet.Facet
import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import by.dorrinix.catalog.core.backend.entity.facet.FacetType
import by.dorrinix.catalog.core.backend.entity.facet.NumberRangeFacet
import by.dorrinix.catalog.core.backend.entity.facet.TreeFacet
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.screen.filter_products.adapter.BooleanFilterAdapter
import by.dorrinix.catalog.screen.filter_products.adapter.DictionaryFilterAdapter
import by.dorrinix.catalog.screen.filter_products.adapter.DictionaryRangeFilterAdapter
import by.dorrinix.catalog.screen.filter_products.adapter.NumberRangeFilterAdapter
import by.dorrinix.catalog.screen.filter_products.adapter.TreeFilterAdapter
import by.dorrinix.catalog.screen.filter_products.main.FilterActivity
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.network.Lce
import com.google.android.material.appbar.AppBarLayout
import by.dorrinix.catalog.databinding.FragmentConfigurationBinding
import errors.bindError
import eventbus.EventBus
import events.FacetAppliedEvent
import screen.events.FilterChangedEvent
import ui.extensions.getParcelableCompat
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import app.rx.SchedulerProvider
import timber.log.Timber
import app.ui.ViewHost
import ui.util.show

/**
 * Features:
 * 1. Show facet item for it's type.
 * 2. Can search facet items.
 */
class FilterFacetFragment : SearchFilterFragment(), DictionaryFilterAdapter.Listener {

    private val schedulers: SchedulerProvider by inject()
    private val filterModel: FilterCatalogModel by inject()
    /**
     * Sends results of searches over a DictionaryFilterAdapter to setUpFilteredFacets, and shows
     * progress while a search runs.
     */
    private val dictionarySearch = TreeFacetPresenter(
        filteredFacets = ::setUpFilteredFacets,
        showProgress = ::showProgress
    )
    /**
     * Sends results of searches over a TreeFilterAdapter, as position and content pairs, to
     * setUpLanriLiaFacets.
     */
    private val treeSearch = FlatFacetPresenter(
        filteredFacets = ::setUpLanriLiaFacets,
        showProgress = ::showProgress
    )
    /**
     * Runs on each edit of the search field and routes the text by the current adapter type. Other
     * adapter types, or an adapter with no contents, drop the query.
     */
    private val searchWatcher = CallbackTextWatcher(onTextChangedCallback = { text, _, _, _ ->
        val query = text.toString()
        when (val filtersAdapter = filtersAdapter) {
            is DictionaryFilterAdapter -> {
                val contents = filtersAdapter.allContents
                if (contents.isNotEmpty()) {
                    val presenter = dictionarySearch
                    val queryRelay = presenter.queryRelay
                    // The search pipeline is built once and reused until it is disposed
                    if (presenter.disposable?.isDisposed != false) {
                        // The pipeline captures this contents list, so it searches the same list
                        // until onStop disposes it. throttleWithTimeout passes a query only after
                        // 300 ms with no newer text: typing "abc" quickly yields just "abc".
                        // distinctUntilChanged skips a repeat of the same text. switchMap drops an
                        // older search once a newer query arrives.
                        presenter.disposable = queryRelay.observeOn(presenter.subscriptions.io())
                            .throttleWithTimeout(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .distinctUntilChanged()
                            .observeOn(presenter.subscriptions.ui())
                            .doOnNext { presenter.onReload() }
                            .observeOn(presenter.subscriptions.io())
                            .switchMap { searchText -> FacetSearchMapper(presenter, contents)(searchText) }
                            .observeOn(presenter.subscriptions.ui())
                            .subscribe { FacetListConsumer(presenter)(it as List<FacetContent>) }
                    }
                    // Pushed after the pipeline exists, so this keystroke is already seen by it.
                    queryRelay.accept(query)
                }
            }
            is TreeFilterAdapter -> {
                val sections = filtersAdapter.treeContents
                if (sections.isNotEmpty()) {
                    val presenter = treeSearch
                    val queryRelay = presenter.queryRelay
                    // The search pipeline is built once and reused until it is disposed
                    if (presenter.disposable?.isDisposed != false) {
                        presenter.disposable = queryRelay.observeOn(presenter.subscriptions.io())
                            .throttleWithTimeout(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .distinctUntilChanged()
                            .observeOn(presenter.subscriptions.ui())
                            .doOnNext { presenter.onReload() }
                            .observeOn(presenter.subscriptions.io())
                            .switchMap { searchText -> FlatSearchMapper(presenter, sections)(searchText) }
                            .observeOn(presenter.subscriptions.ui())
                            .subscribe { FlatListConsumer(presenter)(it as ArrayList<Pair<Int, FacetContent>>) }
                    }
                    queryRelay.accept(query)
                }
            }
        }
    })
    /**
     * Holds the FilterChangedEvent subscription made in onCreateView and disposed in
     * onDestroyView.
     */
    private var dataSubscription: Disposable? = null

    override fun onStart() {
        super.onStart()
        val currentFacet = facet
        // The price facet with the KEY_SUPER_PRICE flag gets a fixed string resource as its title.
        // Every other facet shows its name, or an empty title when it has none.
        if (currentFacet?.id == "price") {
            if (arguments?.getBoolean("KEY_SUPER_PRICE") == true) {
                notifyQueryChanged(getString(R.string.super_price_min_price))
            } else {
                notifyQueryChanged(facet?.name.orEmpty())
            }
        } else {
            notifyQueryChanged(facet?.name.orEmpty())
        }
        // A number range facet shows its unit as HTML text. Newlines become line breaks.
        if (facet?.type == FacetType.NUMBER_RANGE) {
            val facet = facet as NumberRangeFacet
            val unit = facet.unit
            val formattedUnit = unit?.replace("\n", "<br/>").orEmpty()
            // A "<" before a digit is escaped, so a unit such as "<5" is shown as text rather than
            // read as the start of a tag.
            var fixedHtml = formattedUnit.replace("<(?=[0-9])".toRegex(), "&lt;")
            // An ampersand not followed by a run of non-space characters ending in ";" becomes
            // "&amp;". For example "m&s" turns into "m&amp;s", while "&nbsp;" stays as it is.
            val regexp = "&(?![^\\s]*;)".toRegex()
            fixedHtml = fixedHtml.replace(regexp, "&amp;")
            val sequence = Html.fromHtml(fixedHtml)
            // The text goes to the listener only while the fragment is attached and visible.
            if (isAttachedAndVisible) {
                listener?.onTextChanged(sequence)
            }
        }
        // With these scroll flags the toolbar scrolls off with the list and comes back as soon as
        // the user scrolls up.
        if (hasSearchField()) {
            (activity as FilterActivity?)?.let { it.searchPlate.show(); (it.toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL }
        }
        // The watcher is added here and removed in onStop, so a single registration exists while
        // started.
        if (hasSearchField()) {
            (activity as FilterActivity?)?.let { it.search.addTextChangedListener(searchWatcher) }
        }
    }

    private lateinit var filtersRecycler: RecyclerView

    /**
     * The retry button and every FilterChangedEvent both reload the facet data.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        val binding = FragmentConfigurationBinding.inflate(inflater, container, false)
        filtersRecycler = binding.recycler
        binding.error.retryButton.setOnClickListener { loadFacets() }
        dataSubscription = EventBus.eventsOfType(FilterChangedEvent::class.java)
            .subscribe { loadFacets() }
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // A changed number range is saved before the fragment stops.
        applyNumberRangeIfChanged()
        if (hasSearchField()) {
            (activity as FilterActivity?)?.let { it.search.removeTextChangedListener(searchWatcher) }
        }
        // Disposing here makes the next keystroke after onStart rebuild each pipeline with the
        // adapter's current contents.
        dictionarySearch.disposable?.dispose()
        treeSearch.disposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataSubscription?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The divider is added only when a context is available. loadFacets runs either way.
        context?.let {
            filtersRecycler.setHasFixedSize(true)
            filtersRecycler.addItemDecoration(DividerItemDecoration(it, DividerItemDecoration.VERTICAL))
        }
        loadFacets()
    }

    /**
     * Switches the animator to its progress child. The visibility guard matters because the search
     * presenters also call this.
     */
    private fun showProgress() {
        if (isAttachedAndVisible) {
            ViewHost(null, this, null, R.id.animator).showChild(R.id.progress)
        }
    }

    /**
     * Shows the placeholder for an empty search result. Otherwise it replaces the dictionary
     * adapter's shownContents, while the search itself keeps reading allContents.
     */
    private fun setUpFilteredFacets(filters: List<FacetContent>) {
        if (isAttachedAndVisible) {
            if (filters.isEmpty()) {
                ViewHost(null, this, null, R.id.animator).showChild(R.id.placeholder)
            } else {
                if (filtersAdapter is DictionaryFilterAdapter) {
                    showFiltersRecycler()
                    with(filtersAdapter as DictionaryFilterAdapter) {
                        shownContents = filters.toMutableList()
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Same flow as setUpFilteredFacets, but it replaces the tree adapter's items with the position
     * and content pairs found by the search.
     */
    private fun setUpLanriLiaFacets(filters: List<Pair<Int, FacetContent>>) {
        if (isAttachedAndVisible) {
            if (filters.isEmpty()) {
                ViewHost(null, this, null, R.id.animator).showChild(R.id.placeholder)
            } else {
                if (filtersAdapter is TreeFilterAdapter) {
                    showFiltersRecycler()
                    with(filtersAdapter as TreeFilterAdapter) {
                        items.clear()
                        items.addAll(filters)
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun showFiltersRecycler() {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.recycler)
    }

    /**
     * Compares the adapter's range with the one stored for this facet, using ("", "") when none is
     * stored. It writes the adapter to the filter and posts FacetAppliedEvent only when they
     * differ. For example, stored ("10", "50") against adapter ("10", "60") is written.
     */
    private fun applyNumberRangeIfChanged() {
        when (val filterItem = filtersAdapter) {
            is NumberRangeFilterAdapter -> {
                val range = filterModel.filter.getNumberRange(facet?.id ?: "") ?: Pair("", "")
                if (filterItem.getNumberRange() != range) {
                    applyAdapterToFilter()
                    EventBus.post(FacetAppliedEvent())
                }
            }
        }
    }

    /**
     * Each branch first removes this facet's stored entries and then inserts the current
     * selection, so calling it again does not pile up duplicates.
     */
    internal fun applyAdapterToFilter() {
        val filter = filterModel.filter
        when (val filterItem = filtersAdapter) {
            is DictionaryFilterAdapter -> {
                filter.removeDictionaries(facet?.id ?: "")
                // The selection is copied before iteration, so the loop walks a fixed list.
                val snapshot = ArrayList(filterItem.selectedContents)
                snapshot.forEach {
                    filter.insertDictionary(facet?.id ?: "", it.id)
                }
            }
            is TreeFilterAdapter -> {
                filter.removeDictionaries(facet?.id ?: "")
                val snapshot = filterItem.selectedContents.toList()
                snapshot.forEach {
                    filter.insertDictionary(facet?.id ?: "", it.id)
                }
            }
            is BooleanFilterAdapter -> {
                filter.removeBoolean(facet?.id ?: "")
                val id = facet?.id ?: ""
                // Position 0 stores true, 1 stores false and 2 stores null. Any other position
                // throws.
                val value = when (filterItem.selectedPosition) {
                    0 -> true
                    1 -> false
                    2 -> null
                    else -> throw RuntimeException("Unsupported position.")
                }
                filter.insertBoolean(id, value)
            }
            is DictionaryRangeFilterAdapter -> {
                filter.removeDictionaryRange(facet?.id ?: "")
                val id = facet?.id ?: ""
                val fromIndex = filterItem.fromDictionaryIndex
                // Index 0 means no lower bound. Index n maps to the dictionary at n - 1, so index
                // 3 stores the third dictionary's id.
                val from = fromIndex?.let { index ->
                    if (index == 0) null
                    else filterItem.filter.getDictionaries(filterItem.facet)[index - 1].id
                }
                val toIndex = filterItem.toDictionaryIndex
                val to = toIndex?.let { index ->
                    if (index == 0) null
                    else filterItem.filter.getDictionaries(filterItem.facet)[index - 1].id
                }
                filter.insertDictionaryRange(id, Pair(from, to))
                val selection = mutableListOf<String>()

                val rangeCount = filterItem.getRangeCount()

                // Checked positions past the end of predefinedRanges are skipped. With 5 ranges
                // and 3 predefined, a checked position 4 adds nothing.
                for (i in 0 until rangeCount) {
                    if (filterItem.checkedRanges.get(i, false)) {
                        if (i < filterItem.facet.predefinedRanges.size) {
                            selection.add(filterItem.facet.predefinedRanges[i].name)
                        }
                    }
                }
                filter.insertDictionaryPredefinedRanges(facet?.id ?: "", selection)
            }
            is NumberRangeFilterAdapter -> {
                filter.removeNumberRange(facet?.id ?: "")
                val numberRange = filterItem.getNumberRange()
                // The range is stored only when at least one bound is set. A range with both
                // bounds null just removes the facet's entry.
                if (numberRange.first != null || numberRange.second != null) {
                    filter.insertNumberRange(facet?.id ?: "", filterItem.getNumberRange())
                }
            }
        }
    }

    /**
     * Parsed from the arguments on every access. The keys are checked in this order and the first
     * one present wins. All of them are read as Facet, and missing arguments or keys throw.
     */
    private val facet: Facet?
        get() = when {
            arguments?.containsKey("KEY_FACET_DICTIONARY") == true -> arguments?.let {
                getParcelableCompat(it, "KEY_FACET_DICTIONARY", Facet::class.java)
            }
            arguments?.containsKey("KEY_FACET_NUMBER_RANGE") == true -> arguments?.let {
                getParcelableCompat(it, "KEY_FACET_NUMBER_RANGE", Facet::class.java)
            }
            arguments?.containsKey("KEY_FACET_DICTIONARY_RANGE") == true -> arguments?.let {
                getParcelableCompat(it, "KEY_FACET_DICTIONARY_RANGE", Facet::class.java)
            }
            arguments?.containsKey("KEY_FACET_BOOLEAN") == true -> arguments?.let {
                getParcelableCompat(it, "KEY_FACET_BOOLEAN", Facet::class.java)
            }
            arguments?.containsKey("KEY_FACET_TREE") == true -> arguments?.let {
                getParcelableCompat(it, "KEY_FACET_TREE", Facet::class.java)
            }
            else -> throw IllegalStateException("Must create ${FilterFacetFragment::class.java.name} fragment with some facet")
        }

    /**
     * Null until loadFacets assigns an adapter. Reading it before onCreateView fails, because
     * filtersRecycler is lateinit.
     */
    private val filtersAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?
        get() = filtersRecycler.adapter

    /**
     * Builds a snackbar through createSnackbar with duration 1500 and a message containing the
     * count, then shows it if one was returned.
     */
    override fun onMaximumCountReached(count: Int) {
        val snackView = createSnackbar(
            1500,
            R.id.snackbarContent,
            getString(R.string.text_filter_maximum_facet_limit, count)
        )
        snackView?.show()
    }

    /**
     * && binds tighter than ||, so a tree facet always gets the search field. A dictionary facet
     * gets it only when the filter holds 200 or more dictionaries for it, so 199 gets none and 200
     * gets one.
     */
    private fun hasSearchField() = facet is DictionaryFacet &&
            filterModel.filter.getDictionaries(facet as DictionaryFacet).size >= 200 ||
            facet is TreeFacet

    private fun loadFacets() {
        // Wraps the load in Lce: Progress is emitted first, and a failure becomes an Error item
        // instead of an error signal. Loading runs on io and results arrive on the ui scheduler.
        val subscription = filterModel.loadInFilterFacets()
            .map<Lce<CatalogFilter>> { Lce.Data(CatalogFilter::class.java, it) }
            .onErrorReturn { Lce.Error(it, CatalogFilter::class.java) }
            .startWith(Lce.Progress(CatalogFilter::class.java))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe { tables ->
                when (tables) {
                    is Lce.Progress -> showProgress()
                    is Lce.Error -> {
                        // An error is logged, the animator switches to the error view, and
                        // bindError fills it.
                        val error = tables.error
                        Timber.e(error)
                        ViewHost(null, this@FilterFacetFragment, null, R.id.animator).showChild(R.id.error)
                        bindError(this@FilterFacetFragment, error)
                    }
                    is Lce.Data -> {
                        val data = tables.data
                        showFiltersRecycler()
                        val context = context
                        var itemsAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>? =
                            null
                        // Without a context the adapter stays null, and the recycler is given no
                        // adapter.
                        if (context != null) {
                            // The facet type picks the adapter, and the facet is cast to the
                            // matching subtype. Only the dictionary and tree adapters get this
                            // fragment as their listener. Any other type throws.
                            when (facet?.type) {
                                FacetType.DICTIONARY -> itemsAdapter = DictionaryFilterAdapter(
                                    context, data, facet as DictionaryFacet, this@FilterFacetFragment
                                )
                                FacetType.BOOLEAN -> itemsAdapter = BooleanFilterAdapter(
                                    context, facet as BooleanFacet, data
                                )
                                FacetType.DICTIONARY_RANGE -> itemsAdapter =
                                    DictionaryRangeFilterAdapter(context, data, facet as DictionaryRangeFacet)
                                FacetType.NUMBER_RANGE -> itemsAdapter =
                                    NumberRangeFilterAdapter(context, data, facet as NumberRangeFacet)
                                FacetType.TREE -> itemsAdapter = TreeFilterAdapter(
                                    context, data, facet as TreeFacet, this@FilterFacetFragment
                                )
                                else -> throw RuntimeException("Unsupported facet type, sorry about that.")
                            }
                        }
                        filtersRecycler.adapter = itemsAdapter
                    }
                }
            }
        // Tied to lifecycleDisposables, so each reload adds one more subscription there.
        lifecycleDisposables.add(subscription)
    }
}
