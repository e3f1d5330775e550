/*
 * Filters a two-level tree of facet groups by a text query and returns it flattened into (level,
 * facet) pairs for a list. The nested classes follow the same RxJava pattern as FilterParameters:
 * Filter1 calls onProgressAction, Filter2 wraps Filter2Callable in an Observable subscribed on the
 * computation scheduler, and Filter3 hands the flat list to onContentAction. All of them share
 * this instance's callbacks and schedulers.
 */
package by.dorrinix.catalog.screen.filter_products.facet

import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.filter_products.adapter.TreeFilterAdapter

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.concurrent.Callable

class LanriLiaParameters(
    val onContentAction: (List<Pair<Int, FacetContent>>) -> Unit,
    val onProgressAction: () -> Unit,
    val schedulers: SchedulerProviderV2 = SchedulerProviderV2()
) {
    val queryRelay: PublishRelay<String> = PublishRelay.create()
    var disposable: Disposable? = null

    class Filter1(private val parameters: LanriLiaParameters) : Consumer<String> {

        override fun accept(query: String?) {
            parameters.onProgressAction.invoke()
        }
    }

    class Filter2(
        private val parameters: LanriLiaParameters,
        val facets: List<TreeFilterAdapter.TreeFacetContent>
    ) :
        Function<String, Observable<List<Pair<Int, FacetContent>>>> {

        override fun apply(query: String): Observable<List<Pair<Int, FacetContent>>> {
            return Observable.fromCallable(Filter2Callable(this, query))
                .subscribeOn(parameters.schedulers.computationScheduler())
        }

    }

    class Filter2Callable(
        private val parent: Filter2,
        private val query: String
    ) : Callable<List<Pair<Int, FacetContent>>> {
        override fun call(): List<Pair<Int, FacetContent>> {
            val tree = mutableListOf<TreeFilterAdapter.TreeFacetContent>()
            // Only children are matched against the words, and a group's own name is never
            // checked. A group survives only if at least one child matches, and it then carries
            // just its matching children.
            if (query.isNotEmpty()) {
                val inputArgs = query.split(" ")
                val iterator = parent.facets.iterator()
                iterator.forEach { facetContent ->
                    val filteredChildren = facetContent.facets.filter {
                        // Here the lambda parameter query shadows the field and names one word.
                        // Each word must appear in the child's name, ignoring case.
                        inputArgs.all { query ->
                            it.name.contains(
                                query,
                                ignoreCase = true
                            )
                        }
                    }
                    if (filteredChildren.isNotEmpty()) {
                        tree.add(
                            TreeFilterAdapter.TreeFacetContent(
                                facetContent.facetContent,
                                filteredChildren
                            )
                        )
                    }
                }
            } else {
                // With an empty query every group is kept unchanged, including groups without
                // children, which later flatten to a lone level-0 entry.
                tree.addAll(parent.facets)
            }
            // Flatten the tree: 0 marks a group, 1 marks one of its children
            val result = mutableListOf<Pair<Int, FacetContent>>()
            // Inside this lambda, parent is the tree entry and shadows the field. Example: groups
            // A(a1, a2) and B(b1) with query "1" give [(0,A), (1,a1), (0,B), (1,b1)].
            tree.forEach { parent ->
                result.add(Pair(0, parent.facetContent))
                parent.facets.forEach { children -> result.add(Pair(1, children)) }
            }
            return result
        }
    }

    class Filter3(private val parameters: LanriLiaParameters) :
        Consumer<List<Pair<Int, FacetContent>>> {

        override fun accept(facets: List<Pair<Int, FacetContent>>) {
            parameters.onContentAction.invoke(facets)
        }
    }
}
