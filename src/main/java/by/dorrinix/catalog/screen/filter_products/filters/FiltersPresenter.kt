/*
 * Loads the facets of the catalog filter model and sends them to the view. On first view attach it
 * loads once and then reloads on every EventBus event until destroy. Each load runs on the IO
 * scheduler and delivers on the main thread. Each attach also refreshes the subtitle from the
 * product category.
 */
package by.dorrinix.catalog.screen.filter_products.filters

import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import eventbus.EventBus
import moxy.InjectViewState
import extensions.subscribeOnIo
import app.rx.SchedulerProvider

@InjectViewState
class FiltersPresenter(filterModel: FilterCatalogModel, resources: SchedulerProvider) : BaseMvpPresenter<FiltersView>() {

    private val resources: SchedulerProvider
    val filterModel: FilterCatalogModel

    override fun attachView(view: FiltersView) {
        super.attachView(view)
        val category = filterModel.productCategory()
        // A category without a name gives an empty subtitle; no category leaves the subtitle
        // unchanged.
        if (category != null) viewState.setSubtitle(category.name ?: "")
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        setUpFilters()
        // Any event type triggers a reload, not just filter changes.
        val s = EventBus.publisher.subscribe { setUpFilters() }
        addDisposableForEvent(s, Lifecycle.DESTROY)
    }

    fun setUpFilters() {
        val disposable = filterModel.loadInFilterFacets()
            .map<Lce<CatalogFilter>> { Lce.Data(CatalogFilter::class.java, it) }
            .onErrorReturn { Lce.Error(it, CatalogFilter::class.java) }
            .startWithArray(Lce.Progress(CatalogFilter::class.java))
            .subscribeOnIo(resources)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                if (it is Lce.Error) {
                    timber.log.Timber.e(it.error)
                } else if (it is Lce.Data) {
                    viewState.showFilters(filterModel.filterType(),
                        it.data, filterModel.originalFilter, filterModel.order())
                }
            }
        // Tied to DETACH, so a load still running is dropped when the view detaches.
        addDisposableForEvent(disposable, Lifecycle.DETACH)
    }

    init {
        this.resources = resources
        this.filterModel = filterModel
    }
}
