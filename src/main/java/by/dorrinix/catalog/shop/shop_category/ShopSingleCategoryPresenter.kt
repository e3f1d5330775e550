/*
 * Presenter that, on first attach, shows the shop info and category held in the shared product
 * storage, then relays each filter-state event to the view. On destroy it clears that storage.
 */
package by.dorrinix.catalog.shop.shop_category

import by.dorrinix.catalog.arch.base.mvp.BaseMvpPresenter
import lifecycleevents.ViewDestroyEvent
import shopevents.ShopProductsEventSource
import shopfilter.ShopFilter
import shopstorage.ShopProductCategoryStorage

import moxy.InjectViewState

@InjectViewState
class ShopSingleCategoryPresenter(
		private val shopProductsStorage: ShopProductCategoryStorage
) : BaseMvpPresenter<ShopSingleCategoryView>() {
	lateinit var filterStorage: ShopFilter

	override fun onDestroy() {
		// All four stored fields are nulled before the base teardown runs.
		with(shopProductsStorage) {
			shopInfo = null
			category = null
			productsFilter = null
			sort = null
		}

		super.onDestroy()
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		viewState.showShopInfo(shopProductsStorage.shopInfo, shopProductsStorage.category)

		ShopProductsEventSource.events
				.subscribe { viewState.setFilterState(it) }
				.disposeOnEvent(ViewDestroyEvent.DESTROY)
	}
}
