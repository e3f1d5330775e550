/*
 * Drives the card screen: on the first view attach it subscribes an event consumer to the app's
 * event bus, keeps that subscription through addDisposableForEvent, then shows the first step
 * unanimated.
 */
package by.dorrinix.catalog.screen.tellenix.create.card

import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import eventbus.EventBus
import moxy.InjectViewState

@InjectViewState
class TellenixCreateCardPresenter : BaseMvpPresenter<CreateCardMvpView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        addDisposableForEvent(
                EventBus.publisher.subscribe(TellenixCreateCardEventConsumer(this)),
                1
        )

        viewState.showStep(CardStep.FIRST, false)

    }

}
