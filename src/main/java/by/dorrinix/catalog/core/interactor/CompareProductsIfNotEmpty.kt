package by.dorrinix.catalog.core.interactor

import io.reactivex.Observable as o_2

class CompareProductsIfNotEmpty(
    private val dependencies: CompareDependencies
) : (Set<Long>) -> o_2<ProductsComparison> {

    /**
     * An empty set skips the backend call and emits an empty list at once.
     */
    override fun invoke(it: Set<Long>): o_2<ProductsComparison> = if (it.isEmpty()) {
        o_2.just(emptyList())
    } else {
        dependencies
            .catalog
            .compareProducts(it)
            .map(ComparisonGroupsMapper(dependencies))
    }
}
