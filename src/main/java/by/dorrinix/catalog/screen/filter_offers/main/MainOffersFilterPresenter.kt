/*
 * Keeps the offers count on the filter screen up to date and decides how the screen closes. On the
 * first attach it shows the model's cached count, opens the filter screen and starts listening for
 * OrderClickedEvent. Every attach subscribes to the model's state changes, and each debounced
 * change starts a count refresh whose progress and result go to the view. detachView disposes only
 * that state subscription, so changes made while detached trigger no refresh; subscriptions
 * registered for Lifecycle.DESTROY stay active until the presenter is destroyed.
 */
package by.dorrinix.catalog.screen.filter_offers.main

import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import eventbus.EventBus
import extensions.subscribeOnIo
import moxy.InjectViewState
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import screen.events.OrderClickedEvent
import timber.log.Timber
import java.util.concurrent.TimeUnit

@InjectViewState
class MainOffersFilterPresenter(
    val prinoNiaModel: PrinoNiaModel,
    private val schedulerProviderV2: SchedulerProviderV2
) : BaseMvpPresenter<MainOffersFilterView>() {

    /**
     * Reassigned on each attachView and disposed in detachView.
     */
    private var stateSubscription: io.reactivex.disposables.Disposable? = null

    override fun attachView(view: MainOffersFilterView) {
        super.attachView(view)
        // Debounce example: changes at 0, 200 and 400 ms give a single emission at 900 ms, and
        // that emission starts the nested refresh.
        stateSubscription = prinoNiaModel.subscribeOffersStateChange()
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOnIo(schedulerProviderV2)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // After a burst of changes, one refresh runs 500 ms after the last change. It
                // emits Progress first, then Data or Error on the main thread. Errors become values, so the count
                // stream never terminates with an error.
                prinoNiaModel.refreshCount()
                    .delay(300, TimeUnit.MILLISECONDS)
                    .subscribeOnIo(schedulerProviderV2)
                    .map<Lce<Int>> { Lce.Data(Int::class.javaObjectType, it) }
                    .onErrorReturn { Lce.Error(it, Int::class.javaObjectType) }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .startWith(Lce.Progress(Int::class.javaObjectType))
                    .subscribe {
                        when (it) {
                            is Lce.Progress -> viewState.showToolbarProgress()
                            is Lce.Error -> {
                                // On error the progress bar is hidden and the last shown count
                                // stays on screen.
                                Timber.e(it.throwable)
                                viewState.hideToolbarProgress()
                            }
                            is Lce.Data -> {
                                viewState.hideToolbarProgress()
                                viewState.showOffersCount(it.data)
                            }
                            else -> {}
                        }
                    }
                    .registerForEvent(Lifecycle.DESTROY)
            }, { Timber.e(it) })
    }

    override fun detachView(view: MainOffersFilterView?) {
        super.detachView(view)
        stateSubscription?.dispose()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The cached count appears at once, before any refresh has finished.
        viewState.showOffersCount(prinoNiaModel.offersCount)
        viewState.openFilterScreen()
        EventBus.publisher
            .subscribe { if (it is OrderClickedEvent) viewState.openOrderScreen() }
            .registerForEvent(Lifecycle.DESTROY)
    }

    /**
     * State is returned only if the offers state changed or a clear was accepted; otherwise the
     * screen closes without setting a result.
     */
    fun finishWithResult() {
        if (prinoNiaModel.isOffersStateChanged()
            || prinoNiaModel.isClearAccepted()
        ) {
            viewState.returnFacetsState(prinoNiaModel.offersState!!)
        } else {
            viewState.closeScreen()
        }
    }
}
