/*
 * Fetches a product for the given string through the catalog, passing the navigation element's
 * product URL, or null when there is none.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement

class ProductLoader(private val interactor: AccountCatalogHolder,
                    private val navigationElement: NavigationElement) : ((String) -> Any?) {
	override fun invoke(it: String) =
        interactor.catalog.getProduct(it, navigationElement.productUrls?.productUrl)
}
