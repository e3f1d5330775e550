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
}
