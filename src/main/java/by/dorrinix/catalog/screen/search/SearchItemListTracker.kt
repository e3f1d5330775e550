/*
 * Logs a loaded search page to Firebase Analytics as a view_item_list event, converting each
 * product to an ecommerce entity and sending them in one list bundle.
 */
package by.dorrinix.catalog.screen.search

import analytics.EcommerceTracker
import by.dorrinix.catalog.core.interactor.CatalogSearchInteractor
import ecommerce.EcommerceEntity

object SearchItemListTracker : (CatalogSearchInteractor.SearchData) -> Unit {
	override fun invoke(data: CatalogSearchInteractor.SearchData) {
		// Throws without a tracker; within the search stream this becomes an error result.
		val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
		val entities = data.products.map { EcommerceEntity.EcommerceEntityFactory.fromCatalogProduct(it) }
		val bundle = EcommerceEntity.EcommerceEntityFactory.createListBundle("product_search", ArrayList(entities), "search")
		tracker.firebase.logEvent("view_item_list", bundle)
	}
}
