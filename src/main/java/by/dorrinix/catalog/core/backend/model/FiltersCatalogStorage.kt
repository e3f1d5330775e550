package by.dorrinix.catalog.core.backend.model

import by.dorrinix.catalog.core.backend.BackendUris
import by.dorrinix.catalog.core.backend.entity.facet.FacetsState
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory

import com.jakewharton.rxrelay2.PublishRelay

import events.FilterChangeEvent

import io.reactivex.Observable

import java.util.HashMap

class FiltersCatalogStorage {
    private val subject = PublishRelay.create<FilterChangeEvent>()
    private val filters = HashMap<String, CatalogFilter>()

    fun changeFilter(category: ProductCategory?,
                     element: NavigationElement?,
                     filter: CatalogFilter,
                     force: Boolean = true) {
        filters[filterKey(category, element)] = filter
        // With force false the filter is stored silently and subscribers are not told of the
        // change.
        if (force) subject.accept(FilterChangeEvent(category, element, filter))
    }

    fun clearFilter(productCategory: ProductCategory, element: NavigationElement?) {
        filters.remove(filterKey(productCategory, element));
    }

    fun getFilter(category: ProductCategory?, element: NavigationElement?): CatalogFilter? {
        // The first lookup for a key seeds a filter from the element's first non-null URL, in the
        // order products, second offers, lanrilia; with no URL it starts from an empty facet
        // state. Later lookups return the stored filter.
        if (!filters.containsKey(filterKey(category, element))) {
            val url = when {
                element?.searchProductsUrl != null -> element.searchProductsUrl
                element?.searchSelviVexUrl != null -> element.searchSelviVexUrl
                element?.lanriliaUrl?.productsUrl != null -> element?.lanriliaUrl?.productsUrl
                else -> null
            }

            val state = if (url != null) BackendUris.of(url).getFacetsState(null) else FacetsState()
            filters.put(filterKey(category, element), CatalogFilter(null, state))
        }

        return filters[filterKey(category, element)]
    }

    fun subscribe(productCategory: ProductCategory?, navigationElement: NavigationElement?): Observable<FilterChangeEvent> =
            subject.filter {
                // Events are matched by key, so two elements with the same subcategory products
                // URL under one category share events.
                filterKey(productCategory, navigationElement) ==
                        filterKey((it.productCategory), it.navigationElement)
            }

    // The category key, followed by the subcategory products URL when a navigation element is given
    private fun filterKey(productCategory: ProductCategory?, navigationElement: NavigationElement?) =
            if (navigationElement != null)
                "${productCategory?.key}:${navigationElement.subcategoryUrls?.productsUrl}"
            else
                productCategory?.key ?: ""
}
