/*
 * Reorders and relabels the general facet list only when a category group is set; otherwise the
 * input is returned as is.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.FacetType
import by.dorrinix.catalog.core.backend.entity.facet.Facets
import by.dorrinix.catalog.core.backend.entity.facet.TreeFacet

// Moves the tree facet to the top of the general facets and retitles the category tree.
class LanriLiaFacetsMapper(
        private val categoryGroup: String?,
        private val interactor: LanriLiaInteractor
) : Function1<Facets, Facets> {

    override fun invoke(facets: Facets) = if (categoryGroup != null) {
        // This is a mutable copy, so the incoming facets are never modified; the result is rebuilt
        // through nested copy calls.
        val generalFacetsList = facets.facets.generalFacets.facets.toMutableList()

        val treeIndex = generalFacetsList.indexOfFirst { facet -> facet.type == FacetType.TREE }
        if (treeIndex != -1) {
            val treeFacet = generalFacetsList.removeAt(treeIndex)
            // Only the first TREE facet is moved, and it is retitled with the localized string
            // only if its id is "cat_ids". Example: [price, brand, tree] becomes [tree, price,
            // brand].
            val mutatedFacet = if (treeFacet is TreeFacet && treeFacet.id == "cat_ids") {
                treeFacet.copy(nameFacet = interactor.context.getString(R.string.super_price_groups))
            } else {
                treeFacet
            }
            generalFacetsList.add(0, mutatedFacet)

            facets.copy(facets = facets.facets.copy(generalFacets = facets.facets.generalFacets.copy(generalFacetsList)))
        } else {
            facets
        }
    } else {
        facets
    }
}
