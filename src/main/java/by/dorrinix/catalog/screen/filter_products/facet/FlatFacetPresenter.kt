package by.dorrinix.catalog.screen.filter_products.facet

import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import app.rx.SchedulerProvider

class FlatFacetPresenter(filteredFacets: (List<Pair<Int, FacetContent>>) -> Unit, showProgress: () -> Unit) {
    /**
     * Receives flat rows: 0 marks a header, 1 a toggle; the schedulers are the shared
     * SchedulerProvider.
     */
    val resultConsumer: (List<Pair<Int, FacetContent>>) -> Unit = filteredFacets
    val onReload: () -> Unit = showProgress
    val subscriptions = SchedulerProvider
    var disposable: io.reactivex.disposables.Disposable? = null

    val queryRelay = com.jakewharton.rxrelay2.PublishRelay.create<String>()
}
