/*
 * Holds the fragment's result and progress callbacks, the shared SchedulerProvider, a nullable
 * Disposable slot and a PublishRelay of query strings. The consumer, mapper and text-change
 * classes reach the fragment through these members.
 */
package by.dorrinix.catalog.screen.filter_products.facet

import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import app.rx.SchedulerProvider

class TreeFacetPresenter(filteredFacets: (List<FacetContent>) -> Unit, showProgress: () -> Unit) {
    /**
     * Results and reload go straight to the fragment's two functions.
     */
    val resultConsumer: (List<FacetContent>) -> Unit = filteredFacets
    val onReload: () -> Unit = showProgress
    val subscriptions = SchedulerProvider
    var disposable: io.reactivex.disposables.Disposable? = null

    val queryRelay = com.jakewharton.rxrelay2.PublishRelay.create<String>()
}
