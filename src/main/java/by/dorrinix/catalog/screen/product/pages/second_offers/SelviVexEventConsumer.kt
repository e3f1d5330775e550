/*
 * Reacts to events from the app-wide bus for the offer list presenter, in one of two modes fixed
 * at construction. The presenter creates a mode 0 consumer at each view attach and a mode 1
 * consumer once, at first attach. In mode 0 it ups an offer and then reloads page 1, reloads the
 * user after an account change, or opens an offer's screen. In any other mode it swaps the product
 * and reloads, or replaces a changed offer in the loaded list. Work it starts is registered with
 * the presenter against a lifecycle event.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import events2.EvlaDorItemClickedEvent
import events.ChangeProductEvent
import by.dorrinix.catalog.core.event.AccountsChangedEvent
import screen.events.EvlaDorEvent
import screen.events.UpOfferClickedEvent

// mode 0 handles the events while the view is attached, any other mode those for the presenter's whole life
class SelviVexEventConsumer internal constructor(private val presenter: SelviVexPresenter,
                                                     private val mode: Int) : io.reactivex.functions.Consumer<Any> {

    override fun accept(event: Any) {
        when (mode) {
            0 -> {
                if (event is UpOfferClickedEvent) {
                    val offer = event.evlaDor
                    // The token is fetched once for the up request and again for the reload of
                    // page 1. Results reach the UI scheduler as Loading, then Data or Error, and
                    // SelviVexResultHandler receives them together with the upped offer.
                    val disposable = presenter.accountModel.accessToken()
                            .flatMap { token -> presenter.evlaDorModel.upEvlaDor(token, offer) }
                            .flatMap { presenter.accountModel.accessToken() }
                            .flatMap { token -> presenter.evlaDorModel.selviVex(token, presenter.product?.key ?: "", presenter.filterModel, 1) }
                            .subscribeOn(presenter.schedulers.io())
                            .observeOn(presenter.schedulers.ui())
                            .map<Lce<Pair<List<EvlaDor>, Page>>> { Lce.Data(Pair::class.java, it) }
                            .onErrorReturn { Lce.Error(it, Pair::class.java) }
                            .startWith(Lce.Loading(Pair::class.java))
                            .subscribe(SelviVexResultHandler(presenter, offer))
                    // Registered against DESTROY, unlike the user reload below, which uses DETACH.
                    presenter.addDisposableForEvent(disposable, Lifecycle.DESTROY)
                } else if (event is AccountsChangedEvent) {
                    // A failure in LoadUserCallable becomes an Error result instead of ending the
                    // stream, and UserResultHandler sees Loading first.
                    val disposable = io.reactivex.Observable.fromCallable(LoadUserCallable(presenter))
                            .subscribeOn(presenter.schedulers.io())
                            .observeOn(presenter.schedulers.ui())
                            .map<Lce<Boolean>> { Lce.Data(Boolean::class.javaObjectType, it) }
                            .onErrorReturn { Lce.Error(it, Boolean::class.javaObjectType) }
                            .startWith(Lce.Loading(Boolean::class.javaObjectType))
                            .subscribe(UserResultHandler(presenter))
                    presenter.addDisposableForEvent(disposable, Lifecycle.DETACH)
                } else if (event is EvlaDorItemClickedEvent) {
                    presenter.viewState.startEvlaDorScreen(event.evlaDor)
                }
            }
            else -> {
                if (event is ChangeProductEvent) {
                    // A null product neither changes the product nor loads anything, yet
                    // pagination is still re-enabled below.
                    event.product?.let {
                        presenter.product = it
                        presenter.loadFirstPage()
                    }
                    presenter.viewState.enablePagination()
                } else if (event is EvlaDorEvent) {
                    val so = event.evlaDor
                    // Offers match by id, and an id not in the loaded list is ignored. For
                    // example, with ids 5, 7 and 9 loaded and an event carrying id 7, index is 1,
                    // that entry is replaced and the whole list is sent to the view again.
                    val index = presenter.selviVex.indexOfFirst { it.id == so.id }
                    if (index != -1) {
                        presenter.selviVex[index] = so
                        presenter.viewState.setSelviVex(presenter.selviVex, presenter.evlaDorModel.selviVexCount())
                    }
                }
            }
        }
    }

}
