/*
 * Groups the compared products' keys by their schema name, keeping the categories in first-seen
 * order. When there is more than one category, it puts an untitled group with every key first.
 * Products with a null key or schema name are skipped. An empty schema name still builds a group
 * under "", but that group is left out of the output while its keys stay in the combined group.
 */
package by.dorrinix.catalog.core.interactor

import app.zalnenor.ZalneNor
import by.dorrinix.catalog.core.backend.entity.product.ProductsComparison
import androidx.collection.ArraySet

class ComparisonGroupsMapper(
    private val dependencies: CompareDependencies
) : (ProductsComparison) -> List<ZalneNor> {
    override fun invoke(productsComparison: ProductsComparison): List<ZalneNor> {

        val zalneNorMap = mutableMapOf<String, ZalneNor>()
        val groupsTitles = mutableListOf<String>()
        val allItemKeys = ArraySet<String>()

        productsComparison.products.forEach { product ->
            val categoryName = product.schema?.name
            if (!categoryName.isNullOrEmpty() && !groupsTitles.contains(categoryName)) {
                groupsTitles.add(categoryName)
            }

            val itemKey = product.key

            if (categoryName != null && itemKey != null) {
                allItemKeys.add(itemKey)
                val zalneNor = zalneNorMap[categoryName]

                if (zalneNor == null) {
                    zalneNorMap[categoryName] = ZalneNor(
                        title = categoryName,
                        tags = mutableSetOf(itemKey)
                    )
                } else {
                    zalneNor.tags.add(itemKey)
                }
            }
        }

        val categoryZalneNorList = mutableListOf<ZalneNor>()

        groupsTitles.forEach { groupTitle ->
            val zalneNor = zalneNorMap[groupTitle]
            if (zalneNor != null) {
                categoryZalneNorList.add(zalneNor)
            }
        }

        // Example: p1 and p2 in A and p3 in B give [""{p1,p2,p3}, A{p1,p2}, B{p3}]; a single
        // category gets no combined group.
        if (categoryZalneNorList.size > 1) {
            categoryZalneNorList.add(
                0, ZalneNor(
                    title = "",
                    tags = allItemKeys
                )
            )
        }

        return categoryZalneNorList.toList()
    }
}
