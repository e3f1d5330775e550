package by.dorrinix.catalog.screen.filter_products.facet

import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import app.rx.SchedulerProvider

class TreeFacetPresenter(filteredFacets: FilterFacetFragment.FilteredFacetsReference, showProgress: FilterFacetFragment.ShowProgressReference) {
    /**
     * Both fragment references must implement these function types; results and reload go straight
     * to them.
     */
    val resultConsumer: (List<FacetContent>) -> Unit = filteredFacets
    val onReload: () -> Unit = showProgress
    val subscriptions = SchedulerProvider()
    var disposable: io.reactivex.disposables.Disposable? = null

    val queryRelay = com.jakewharton.rxrelay2.c_2<String>()
}
