package by.dorrinix.catalog.core.interactor

import app.zalnenor.ZalneNor
import io.reactivex.Observable

class CompareProductsIfNotEmpty(
    private val dependencies: CompareDependencies
) : (Set<String>) -> Observable<List<ZalneNor>> {

    /**
     * An empty set skips the backend call and emits an empty list at once.
     */
    override fun invoke(it: Set<String>): Observable<List<ZalneNor>> = if (it.isEmpty()) {
        Observable.just(emptyList())
    } else {
        dependencies
            .catalog
            .compareProducts(it)
            .map(ComparisonGroupsMapper(dependencies))
    }

    /** The stores and the catalogue this interactor reads (the comparison's delete task takes them). */
    internal val compareDependencies: CompareDependencies
        get() = dependencies

    /**
     * The categories of the products kept in the comparison store, the untitled all-items group
     * first when there are several.
     */
    fun getComparisonCategories(): Observable<List<ZalneNor>> = invoke(dependencies.comparisonStore.loadProducts())
}
