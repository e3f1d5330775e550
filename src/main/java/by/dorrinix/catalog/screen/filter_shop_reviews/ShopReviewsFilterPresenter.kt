/*
 * Holds the reviews filter state and reloads the matching review count for ShopReviewsFilterView.
 * On first attach it subscribes to EventBus, so any published event triggers loadReviews, and then
 * asks the view to build the filters from facetsState. loadReviews emits Progress first, then
 * Success or Error, and each maps to view calls on the UI scheduler.
 */
package by.dorrinix.catalog.screen.filter_shop_reviews

import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsResult
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsState
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult

import java.util.concurrent.TimeUnit

import moxy.InjectViewState

import eventbus.EventBus
import app.rx.SchedulerProvider
import timber.log.Timber

@InjectViewState
class ShopReviewsFilterPresenter(
    val backendClient: BackendClient,
    val schedulerProvider: SchedulerProvider
) : BaseMvpPresenter<ShopReviewsFilterView>() {

    /**
     * Поддерживаемые фильтры
     * */
    var facetsState: ShopReviewsState? = null
    var reviewsCount: Int? = null

    /**
     * Профиль магазина, с которого смотрим отзывы
     * */
    var shop: Shop? = null

    /**
     * Отсюда выбираем нужные параметры и выгружаем инфу
     */
    fun loadReviews() {
        // Does nothing until both shop and facetsState are set; the activity sets them when it
        // creates the presenter.
        shop?.let { shop ->
            facetsState?.let { reviewParams ->
                backendClient.getShopReviews(
                    shop,
                    reviewParams.order,
                    reviewParams.rating,
                    1
                )
                    .delay(300, TimeUnit.MILLISECONDS, schedulerProvider.ui())
                    .map<NetworkResult<ShopReviewsResult>> { NetworkResult.Success(ShopReviewsResult::class.java, it) }
                    .onErrorReturn { NetworkResult.Error(it, ShopReviewsResult::class.java) }
                    .startWith(NetworkResult.Progress(ShopReviewsResult::class.java))
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.ui())
                    .subscribe { networkResult ->
                        when (networkResult) {
                            is NetworkResult.Success -> {
                                val shopReviewsResult = networkResult.value
                                // Stores the latest count so a later showFilters or
                                // showReviewsCount uses the server value rather than the intent
                                // extra.
                                reviewsCount = shopReviewsResult.reviewsCount
                                viewState.showReviewsCount(reviewsCount!!)
                                viewState.showProgress(false)
                            }
                            is NetworkResult.Progress -> {
                                viewState.showProgress(true)
                            }
                            is NetworkResult.Error -> {
                                Timber.e(networkResult.error)
                                viewState.showProgress(false)
                            }
                            else -> {}
                        }
                    }.addDisposableForEvent(1)
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        EventBus.publisher.subscribe { loadReviews() }.addDisposableForEvent(1)
        // A null reviewsCount is shown as 0.
        viewState.showFilters(facetsState, reviewsCount ?: 0)
    }
}
