/*
 * Loads the number of second offers for one product under the current facets and drives
 * GarroNiaView's progress and count. On attach it shows the count the model already holds and
 * subscribes to the event bus; sort, region and delivery events update the facets, and every event
 * triggers loadSelviVex. That call fetches an access token, queries the model, and turns the
 * result into Lce states that begin with Progress and end in Data or Error.
 */
package by.dorrinix.catalog.screen.filter_second_offers.main

import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.GarroNiaModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import moxy.InjectViewState
import eventbus.EventBus
import rx.RxExtensions
import app.rx.SchedulerProvider
import events2.SecondOrderChangedEvent
import events2.RegionChangedEvent
import events2.WithDeliveryChangedEvent

@InjectViewState

class GarroNiaPresenter (
    val evlaDorModel: EvlaDorModel,
    val facetsModel: GarroNiaModel,

    private val accountModel: AccountModel,
    private val dataSource: SchedulerProvider
): BaseMvpPresenter<GarroNiaView>() {
    /**
     * Set by the activity when the presenter is built; while null, the request uses an empty key.
     */
    var product: Product ?= null

    override fun attachView(view: GarroNiaView?) {
        super.attachView(view)
        // Shows the model's cached count at once, without waiting for a load.
        viewState.showSelviVexCount(evlaDorModel.selviVexCount())
        var velnoNex = EventBus.publisher
            .subscribe {
                // A picked sort order, region or delivery tick goes into the facets before the count is reloaded.
                if (it is SecondOrderChangedEvent) facetsModel.changeOrder(it.order)
                if (it is RegionChangedEvent) facetsModel.changeRegion(it.region)
                if (it is WithDeliveryChangedEvent) facetsModel.changeWithDelivery(it.withDelivery)
                // Reloads for any bus event, not only the three handled above.
                loadSelviVex()
            }
        addDisposableForEvent(
            velnoNex,
            2
        )
    }

    private var loadDisposable: io.reactivex.disposables.Disposable ?= null

    fun loadSelviVex(): kotlin.Unit {
        // Cancels an unfinished load so only the latest request reaches the view.
        loadDisposable?.let { disposable ->
            if (!disposable.isDisposed) disposable.dispose()
        }

        accountModel.accessToken().flatMap { access_token: String ->
            evlaDorModel.selviVex(
                access_token,
                product?.key ?: "",
                facetsModel,
                1
            )
        }.let { flow ->
            RxExtensions.subscribeOnIo(this.dataSource, flow)
        }.let { flow ->
            RxExtensions.observeOnMain(
                flow,
                "private fun updateSecond\u2026}\n                }\n    }"
            )
        }.map<Lce<*>> { Lce.Data(Pair::class.java, it) }
            .onErrorReturn {
                // Errors become an Lce value, so the subscriber below, which has no error handler,
                // receives them as a normal item.
                Lce.Error(it, Pair::class.java)
            }.let { flow ->
                RxExtensions.startWithOnClass(
                    Pair::class.java,
                    flow,
                    "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))"
                )
            }.let {
                loadDisposable = it.subscribe { lce ->
                    when (lce) {
                        is Lce.Progress -> {
                            (viewState as GarroNiaView).showProgress()
                        }

                        is Lce.Data -> {
                            (viewState as GarroNiaView).hideProgress()
                            (viewState as GarroNiaView).showSelviVexCount(evlaDorModel.selviVexCount())
                        }

                        is Lce.Error -> {
                            (viewState as GarroNiaView).hideProgress()
                            timber.log.Timber.e(lce.error)
                        }
                        else -> {}
                    }
                }
            }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once, on the first attach, after the activity's factory has called
        // facetsModel.init.
        facetsModel.saveOriginalFacets()
    }

    override fun onDestroy() {
        // Stops an in-flight load before the presenter goes away.
        loadDisposable?.dispose()
        super.onDestroy()
    }

}
