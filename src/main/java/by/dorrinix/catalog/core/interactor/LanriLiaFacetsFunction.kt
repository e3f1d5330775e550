/*
 * Reorders the facets of a LanriLia listing, but only when a query was given. Otherwise the input
 * is returned untouched. The general facets are copied into a new mutable list, so the input's
 * list is never changed. The result is rebuilt through nested data-class copies down to the
 * general facets.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.FacetType
import by.dorrinix.catalog.core.backend.entity.facet.Facets
import by.dorrinix.catalog.core.backend.entity.facet.TreeFacet

import io.reactivex.functions.Function

class LanriLiaFacetsFunction(
        private val interactor: LanriLiaInteractor,
        private val query: String?
) : Function<Facets, Facets> {

    // Moves the first tree facet to the top of the general facets, retitling the category facet
    override fun apply(facets: Facets): Facets {
        return if (query != null) {
            val generalFacets = facets.facets.generalFacets.facets.toMutableList()

            val treeFacetPos = generalFacets.indexOfFirst { it.type == FacetType.TREE }

            // indexOfFirst gives -1 when no TREE facet exists, and then the original facets object
            // is returned as is.
            if (treeFacetPos != -1) {
                var treeFacet = generalFacets.removeAt(treeFacetPos)

                // Only a TreeFacet whose id is cat_ids gets its title from a string resource,
                // which needs the interactor's context. Any other tree facet keeps its own name.
                if (treeFacet is TreeFacet && treeFacet.id == "cat_ids") {
                    treeFacet = treeFacet.copy(nameFacet = interactor.context.getString(R.string.super_price_groups))
                }

                // For example, general facets [A, T, B], where T is the tree facet, become [T, A,
                // B].
                generalFacets.add(0, treeFacet)

                facets.copy(
                        facets = facets.facets.copy(
                                generalFacets = facets.facets.generalFacets.copy(
                                        facets = generalFacets
                                )))
            } else {
                facets
            }
        } else {
            facets
        }
    }
}
