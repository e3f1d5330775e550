/*
 * Runs the product filter screen. On first attach it shows the stored count, requests a fresh
 * count, loads the facets and subscribes a FiltersEventsConsumer to the global event bus.
 * applyFilters passes the model's current filter to FiltersCatalogStorage and closes the screen
 * with or without changes. Each Rx subscription goes to the base presenter's disposal helpers, and
 * results reach the screen through Moxy's viewState.
 */
package by.dorrinix.catalog.screen.filter_products.main

import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import app.rx.SchedulerProvider
import extensions.subscribeOnIo
import eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState
import timber.log.Timber
import java.util.concurrent.TimeUnit

@InjectViewState
class FiltersPresenter(
        val filterCatalogModel: FilterCatalogModel,
        val filtersCatalogStorage: FiltersCatalogStorage,
        val lifecycleProvider: SchedulerProvider
) : BaseMvpPresenter<FiltersView>() {

    /**
     * Both are passed unchanged to changeFilter, so they may still be null there.
     */
    var category: ProductCategory? = null
    var navigationElement: NavigationElement? = null
    /**
     * Last count received. An error leaves it unchanged while the view is shown 0.
     */
    var count = 0
    /**
     * The in-flight count request, kept so a newer call can cancel it.
     */
    var countDisposable: Disposable? = null

    fun applyFilters() {
        viewState.showProgress()
        // The flag is read before storing, passed to the storage and also used to pick the finish
        // call.
        val filterChanged = filterCatalogModel.isFilterChanged()
        filtersCatalogStorage.changeFilter(category, navigationElement, filterCatalogModel.filter, filterChanged)
        when {
            filterChanged -> viewState.finishWithChanges()
            else -> viewState.finishWithoutChanges()
        }
    }

    fun loadProductCount() {
        // Cancels the earlier request so that a slower result for an older filter cannot overwrite
        // the latest count.
        if (countDisposable != null && !countDisposable!!.isDisposed) {
            countDisposable!!.dispose()
        }

        viewState.hideLoading()
        // Progress is emitted first, so the loading indicator shows at once. The count arrives
        // after a 300 ms delay: a count of 42 becomes Data(42), then showCount(42). onErrorReturn
        // turns a failure into Error, so subscribe never receives an error and the view shows 0.
        countDisposable = filterCatalogModel.count()
                .delay(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map<Lce<Int>> { Lce.Data(Int::class.javaObjectType, it) }
                .onErrorReturn { Lce.Error(it, Int::class.javaObjectType) }
                .startWith(Lce.Progress(Int::class.javaObjectType))
                .subscribe { t ->
                    when (t) {
                        is Lce.Progress -> viewState.showLoading()
                        is Lce.Error -> {
                            viewState.hideLoading()
                            viewState.showCount(0)
                        }
                        is Lce.Data -> {
                            count = t.data
                            viewState.hideLoading()
                            viewState.showCount(count)
                        }
                    }
                }
        addDisposable(countDisposable!!)
    }

    fun setUpFacets() {
        // Uses the same Lce wrapping as the count: Progress comes first, and an error is logged
        // with Timber and passed to showError. This subscription lives until Lifecycle.DESTROY.
        val disposable = filterCatalogModel.loadInFilterFacets()
                .map<Lce<CatalogFilter>> { Lce.Data(CatalogFilter::class.java, it) }
                .onErrorReturn { Lce.Error(it, CatalogFilter::class.java) }
                .startWith(Lce.Progress(CatalogFilter::class.java))
                .subscribeOnIo(lifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t ->
                    when (t) {
                        is Lce.Progress -> viewState.showProgress()
                        is Lce.Error -> {
                            viewState.hideProgress()
                            Timber.e(t.error)
                            viewState.showError(t.error)
                        }
                        is Lce.Data -> {
                            viewState.hideProgress()
                            viewState.showFacetsError()
                        }
                    }
                }

        addDisposableForEvent(disposable, Lifecycle.DESTROY)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Shows the count the screen was opened with at once, then counts the current filter.
        viewState.showCount(count)
        loadProductCount()
        setUpFacets()

        // The consumer holds this presenter, and the subscription is disposed on DESTROY.
        val disposable = EventBus.publisher
                .subscribe(FiltersEventsConsumer(this))

        addDisposableForEvent(disposable, Lifecycle.DESTROY)
    }
}
