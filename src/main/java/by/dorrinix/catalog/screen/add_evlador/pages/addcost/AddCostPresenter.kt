/*
 * Backs the cost page of offer creation. It turns typed prices into Price values, keeps the
 * draft's delivery city and flags, and fetches a min/max delivery price range whenever weight and
 * city are both known. Each new range request disposes the one still running through subscription.
 * Results land on the main thread, in the draft's priceRange and in the view's totals. On first
 * view attach it shows the draft at once or waits for the initialization event.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import android.text.TextUtils
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.PriceRange
import by.dorrinix.catalog.core.backend.entity.price.Price
import io.reactivex.functions.Consumer
import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import by.dorrinix.catalog.core.interactor.DeliveryInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.core.event.second.EvlaDorCreationModelInitializedEvent
import eventbus.EventBus
import moxy.InjectViewState
import by.dorrinix.authentication.core.account.OnlinerAccount

/**
 * Writes to the shared draft are skipped whenever evlaDorCreation() returns null.
 */
@InjectViewState
class AddCostPresenter constructor(
    val creationModel: EvlaDorCreationModel,
    val interactor: DeliveryInteractor
) : BaseMvpPresenter<AddCostView>() {

    /**
     * Holds the latest price-range request. It is disposed before a new one starts or when inputs
     * become incomplete, so a late stale response cannot overwrite newer totals.
     */
    var subscription: io.reactivex.disposables.Disposable? = null

    fun setCityDelivery(cityDelivery: CityDelivery?) {
        creationModel.evlaDorCreation()?.cityDelivery = cityDelivery

        // A new city changes the totals, so they are recomputed right away.
        updatePriceRange()
    }

    fun onPriceInput(price: String?) {
        // Empty or null input clears the draft price without touching the view.
        if (TextUtils.isEmpty(price)) {
            creationModel.evlaDorCreation()?.price = null
        } else {
            try {
                // Parsed as a BYN amount. A null result also clears the price, and a parse
                // exception clears it, shows the delivery options and logs.
                val amount = OnlinerAccount.Type.parseCurrencyAmount(price!!, "BYN", false)

                if (amount != null) {
                    val evlaDorPrice = Price(amount, "BYN")

                    creationModel.evlaDorCreation()?.price = evlaDorPrice

                    viewState.showPrice(evlaDorPrice)
                } else {
                    creationModel.evlaDorCreation()?.price = null
                }
            } catch (e: Exception) {
                creationModel.evlaDorCreation()?.price = null
                viewState.showDeliveryOptions()
                timber.log.Timber.e(e)
            }
        }
    }

    fun updatePriceRange() {
        // Both weightRange and cityDelivery are needed. If either is missing, or no draft exists,
        // the else branch cancels any pending request and clears the totals.
        if (creationModel.evlaDorCreation()?.weightRange != null &&
            creationModel.evlaDorCreation()?.cityDelivery != null) {
            subscription?.dispose()

            val rangeObservable = OnlinerAccount.Type.applyErrorTransformer(
                interactor.deliveryModel.priceRange(
                    creationModel.evlaDorCreation()?.cityDelivery,
                    creationModel.evlaDorCreation()?.weightRange,
                    creationModel.evlaDorCreation()?.unusualParcel
                ),
                interactor.errorTransformer
            )

            val disposable = rangeObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(
                    createSideEffectTransformer(
                        AddCostProgressAction(this, true),
                        AddCostProgressAction(this, false)
                    )
                ).subscribe(
                    Consumer<Any?> { range -> range as PriceRange
                        // Stored so the draft keeps the latest range. A failed request leaves the
                        // previous range in place and only logs.
                        creationModel.evlaDorCreation()?.priceRange = range
                        viewState.showTotals(range.min, range.max)
                    },
                    Consumer<Any?> { error -> error as Throwable
                        timber.log.Timber.e(error)
                    }
                )
            subscription = disposable
            // Also registered through addDisposable, so it is released along with the presenter.
            addDisposable(disposable)
        } else {
            subscription?.dispose()
            viewState.showTotals(null, null)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // If the draft is not built yet, the offer is shown when EvlaDorCreationModelInitializedEvent arrives.
        if (creationModel.isInitialized()) {
            viewState.showEvlaDor(creationModel.evlaDorCreation(), interactor.resources())
        } else {
            addDisposable(
                EventBus.eventsOfType(EvlaDorCreationModelInitializedEvent::class.java).subscribe(
                    Consumer<Any?> { _ ->
                        viewState.showEvlaDor(creationModel.evlaDorCreation(), interactor.resources())
                    }
                ))
        }
        // Every bus event, not only initialization, goes to AddCostBusConsumer for the rest of the
        // presenter's life.
        addDisposable(
            EventBus.publisher
                .subscribe(AddCostBusConsumer(this)))
    }
}
