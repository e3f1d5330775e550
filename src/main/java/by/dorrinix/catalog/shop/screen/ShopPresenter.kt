/*
 * Presenter for the personal shop screen. On first attach it requests the shop for shopId and
 * pushes a loading state to the view, followed by either the mapped data or an error shape. On
 * destroy it resets the shared review filter.
 */
package by.dorrinix.catalog.shop.screen

import by.dorrinix.catalog.api.interactor.ShopInteractor
import by.dorrinix.catalog.arch.base.mvp.BaseMvpPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import lifecycleevents.ViewDestroyEvent
import navigation.NavigationElement
import rx.RxUtils
import schedulers.AppSchedulers
import shopevents.ShopProductsEventSource
import shopfilter.ShopReviewFilter

import moxy.InjectViewState

@InjectViewState
class ShopPresenter(
		private val schedulers: AppSchedulers,
		private val shopInteractor: ShopInteractor,
		private val shopReviewFilter: ShopReviewFilter
) : BaseMvpPresenter<ShopView>() {
	/**
	 * Must be set before the first view attach, or the request goes out for -1.
	 */
	var shopId = -1L
	lateinit var stateStore: NavigationElement

	fun loadPersonalShop() {
		@Suppress("NAME_SHADOWING") val shopId = shopId
		val apiClient = shopInteractor.apiClient
		// Runs on the io scheduler and delivers on main. Any API error becomes the loading-error
		// shape, so the subscriber only ever sees the loading state followed by one result.
		RxUtils.handleApiErrors(apiClient.service.getPersonalShop(shopId), apiClient.errorConverter)
				.subscribeOn(schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.toObservable()
				.map { data -> ShopMapper.mapFromGetShopInfo(data) }
				.onErrorReturn { ShopMapper.createLoadingErrorShopInformation() }
				.startWith(Single.just(ShopLoadingState))
				.subscribe { data -> viewState.applyShopData(data) }
				.disposeOnEvent(ViewDestroyEvent.DESTROY)
	}

	override fun onDestroy() {
		super.onDestroy()

		// The injected review filter is put back to its defaults and its listeners are told.
		shopReviewFilter.order = ShopReviewFilter.DEFAULT_ORDER
		shopReviewFilter.selectedFilters.clear()
		shopReviewFilter.isApplied = false
		shopReviewFilter.notifyChanged()
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()

		ShopProductsEventSource.events
				.subscribe { }
				.disposeOnEvent(ViewDestroyEvent.DESTROY)

		loadPersonalShop()
	}
}
