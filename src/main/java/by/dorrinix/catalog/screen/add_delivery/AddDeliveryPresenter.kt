/*
 * Presenter for the add-delivery screen: it loads delivery resources on first attach, requests
 * price ranges, and saves a Belpost delivery for selectedOffer. Each request is an Rx stream run
 * on the io scheduler and observed on the ui scheduler. Results are mapped to NetworkResult, with
 * a leading Empty2, and errors are turned into Error values instead of ending the stream with
 * onError. Every subscription is registered through addDisposableForEvent under key 1.
 * selectedOffer supplies the offer id for a save and is replaced by the server's returned offer.
 */
package by.dorrinix.catalog.screen.add_delivery

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.PriceRange
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.delivery.WeightRange
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.second.BelpostDelivery
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.interactor.DeliveryInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import eventbus.EventBus
import events2.IdFlagPair
import moxy.InjectViewState
import app.rx.SchedulerProvider

@InjectViewState
class AddDeliveryPresenter(
        private val accountModel: AccountModel,
        private val evlaDorModel: EvlaDorModel,
        val deliveryInteractor: DeliveryInteractor,
        protected val schedulers: SchedulerProvider
) : BaseMvpPresenter<AddDeliveryView>() {

    /**
     * Holds the offer being edited. Its id goes with each save, and the offer returned by the
     * server overwrites it.
     */
    var selectedOffer: EvlaDor? = null

    fun addDelivery(weightRange: WeightRange, delivery: CityDelivery?, unusualParcel: Boolean, price: Price?) {
        // Without an account no request is made; the arguments go back to the view through
        // showWeightRange.
        if (accountModel.isAccountAvailable()) {
            doAddDelivery(weightRange, delivery, unusualParcel, price)
        } else {
            viewState.showWeightRange(weightRange, delivery, unusualParcel, price)
        }
    }

    private fun doAddDelivery(weightRange: WeightRange, cityDelivery: CityDelivery?, isUnusualParcel: Boolean, price: Price?) {

        // The access token is fetched first and flatMapped into the save call. The city id sent is
        // null when cityDelivery or its city is null.
        val flowable = accountModel.accessToken()
                .flatMap { token -> evlaDorModel.addDelivery(token, selectedOffer?.id, BelpostDelivery(null, true, cityDelivery?.city?.id, weightRange.id, isUnusualParcel), price) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnNext { selectedOffer = it }
                .map<NetworkResult<EvlaDor>> { NetworkResult.Success(EvlaDor::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it, EvlaDor::class.java) }
                .startWith(NetworkResult.Empty2(EvlaDor::class.java))
                .subscribe { result ->
                    if (result is NetworkResult.Empty2) {
                        // Empty2 arrives first through startWith, before any network result.
                        viewState.showEmptyState()
                    } else if (result is NetworkResult.Error) {
                        // On error the view receives showSaveProgress and is then returned to its
                        // default state.
                        viewState.showSaveProgress()
                        viewState.showDefaultState()
                    } else if (result is NetworkResult.Success) {
                        viewState.showSaveProgress()
                        // An IdFlagPair carrying the id as a Long and true is posted on the event
                        // bus only when the id is present. The offer is then shown.
                        selectedOffer?.id?.toLong()?.apply { EventBus.post(IdFlagPair(this, true)) }
                        selectedOffer?.apply { viewState.showOffer(this) }
                    }
                }
        // This uses key 1, the same key as the other two requests in this presenter.
        addDisposableForEvent(flowable, 1)
    }

    /**
     * Requests the delivery price range for the chosen city, weight and parcel kind. The range goes
     * to the view; a failure shows the empty range.
     */
    fun doRecalculatePrice(weightRange: WeightRange, cityDelivery: CityDelivery, unusualParcel: Boolean) {
        // Empty2 goes out first, then Success or Error; all of them are handled by
        // PriceRangeResultHandler.
        deliveryInteractor.priceRange(cityDelivery, weightRange, unusualParcel)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .map<NetworkResult<PriceRange>> { NetworkResult.Success(PriceRange::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it, PriceRange::class.java) }
                .startWith(NetworkResult.Empty2(PriceRange::class.java))
                .subscribe(PriceRangeResultHandler(this))
                .also { addDisposableForEvent(it, 1) }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // When resources are cached, the view gets them at once, along with the offer's price and
        // the city found by the offer's town. An empty name is used when the offer or its location
        // is missing. Otherwise the resources are loaded through the same result pattern and
        // handled by DeliveryResultHandler.
        if (deliveryInteractor.deliveryModel.isCached) {
            viewState.showDeliveryCost(deliveryInteractor.deliveryModel.resources(),
                    selectedOffer?.price,
                    deliveryInteractor.deliveryModel.findCityDeliveryByName(selectedOffer?.location?.town ?: ""))
        } else
            deliveryInteractor.cachedResources()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .map<NetworkResult<Resources>> { NetworkResult.Success(Resources::class.java, it) }
                    .onErrorReturn { NetworkResult.Error(it, Resources::class.java) }
                    .startWith(NetworkResult.Empty2(Resources::class.java))
                    .subscribe(DeliveryResultHandler(this))
                    .also { addDisposableForEvent(it, 1) }
    }
}
