/*
 * Filters facet contents by a space-separated query, returning either a plain list (mode 0) or
 * sections flattened into (type, content) rows (any other mode).
 */
package by.dorrinix.catalog.screen.filter_products.facet

import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import by.dorrinix.catalog.screen.filter_products.adapter.TreeFilterAdapter
import java.util.concurrent.Callable

/**
 * Mode 0 filters FacetContent items; other modes filter TreeFacetContent sections and return flat
 * (type, content) rows like TreeFilterAdapter.items.
 */
class FacetSearchCallable(
    private val query: String,
    private val mode: Int,
    val facets: List<Any>
) : Callable<Any> {
    override fun call(): Any {

        if (mode == 0) { // content
            // An empty query returns a copy of the input. Otherwise a name must contain every
            // word, ignoring case: "red wool" keeps "Wool Red" but not "Red silk".
            return if (query.isEmpty()) facets.toList()
            else query.split(" ").let { queries ->
                facets.filter { (it as FacetContent).run { queries.none { !name.contains(it, true) } } }
            }
        }

        val dd =
            ArrayList<TreeFilterAdapter.TreeFacetContent>()
        if (query.isEmpty()) {
            dd.addAll(facets as List<TreeFilterAdapter.TreeFacetContent>)
        } else {
            val queries = query.split(" ")
            for (d in facets) {
                val contentsFacets = ArrayList<FacetContent>()
                for (content in (d as TreeFilterAdapter.TreeFacetContent).facets) {
                    if (queries.none { !content.name.contains(it, true) }) {
                        contentsFacets += content
                    }
                }
                // Only children's names are matched; a section keeps just its matching children
                // and is dropped when none match.
                if (contentsFacets.isNotEmpty()) {
                    dd += TreeFilterAdapter.TreeFacetContent(d.facetContent, contentsFacets)
                }
            }
        }
        // Each section becomes a header row 0 followed by its kept children as rows 1.
        val items =
            arrayListOf<Pair<Int, FacetContent>>()
        for (d in dd) {
            items += Pair(0, d.facetContent)
            for (content in d.facets) {
                items += Pair(1, content)
            }
        }
        return items
    }
}
