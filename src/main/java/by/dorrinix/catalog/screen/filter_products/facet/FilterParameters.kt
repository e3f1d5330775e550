/*
 * Filters a fixed list of facets by a text query through RxJava callback classes that share one
 * FilterParameters instance. Filter1 runs onProgressAction for a query, and Filter2 turns a query
 * into an Observable that runs Filter2Callable on the computation scheduler. Filter3 passes the
 * resulting list to onContentAction, and queryRelay and disposable are kept here for the code that
 * builds that chain and later disposes it.
 */
package by.dorrinix.catalog.screen.filter_products.facet

import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.concurrent.Callable

class FilterParameters(
    val onContentAction: (List<FacetContent>) -> Unit,
    val onProgressAction: () -> Unit,
    val schedulers: SchedulerProviderV2 = SchedulerProviderV2()
) {
    /**
     * A PublishRelay never emits errors or completion, so a subscribed chain keeps receiving
     * queries, while a query sent before anyone subscribes is dropped.
     */
    val queryRelay: PublishRelay<String> = PublishRelay.create()
    var disposable: Disposable? = null

    class Filter1(private val parameters: FilterParameters) : Consumer<String> {

        override fun accept(query: String?) {
            parameters.onProgressAction.invoke()
        }
    }

    class Filter2(private val parameters: FilterParameters, val facets: List<FacetContent>) :
        Function<String, Observable<List<FacetContent>>> {

        override fun apply(query: String): Observable<List<FacetContent>> {
            return Observable.fromCallable(Filter2Callable(this, query))
                .subscribeOn(parameters.schedulers.computationScheduler())
        }

    }

    class Filter2Callable(
        private val parent: Filter2,
        private val query: String
    ) : Callable<List<FacetContent>> {
        override fun call(): List<FacetContent> {
            // An empty query returns a new list holding every facet, unfiltered.
            return if (query.isEmpty()) {
                parent.facets.toList()
            } else {
                // Keep the facets whose name contains every word of the query
                val inputArgs = query.split(" ")
                // Each word must appear in the name, ignoring case: "red cot" keeps "Red Cotton"
                // but drops "Red Silk". A doubled or trailing space produces an empty word, which
                // every name contains.
                parent.facets.filter { faceContent ->
                    inputArgs.all { faceContent.name.contains(it, ignoreCase = true) }
                }
            }
        }
    }

    class Filter3(private val parameters: FilterParameters) : Consumer<List<FacetContent>> {

        override fun accept(facets: List<FacetContent>) {
            parameters.onContentAction.invoke(facets)
        }
    }
}
