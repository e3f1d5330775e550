package by.dorrinix.catalog.core.interactor

import app.zalnenor.ZalneNor
import io.reactivex.Observable as o_2

class CompareProductsIfNotEmpty(
    private val dependencies: CompareDependencies
) : (Set<String>) -> o_2<List<ZalneNor>> {

    /**
     * An empty set skips the backend call and emits an empty list at once.
     */
    override fun invoke(it: Set<String>): o_2<List<ZalneNor>> = if (it.isEmpty()) {
        o_2.just(emptyList())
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
    fun getComparisonCategories(): o_2<List<ZalneNor>> = invoke(dependencies.comparisonStore.loadProducts())
}
