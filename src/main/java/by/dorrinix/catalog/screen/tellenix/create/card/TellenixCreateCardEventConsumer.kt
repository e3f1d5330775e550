package by.dorrinix.catalog.screen.tellenix.create.card

import app.velrinex.TellenixRefreshEvent
import io.reactivex.functions.Consumer

/**
 * Bus events of the card creation screen: once the card is created the screen closes. It stood
 * as case 22 of the bus events in the merged ScreenEventRouter.
 */
class TellenixCreateCardEventConsumer(private val target: TellenixCreateCardPresenter) : Consumer<Any> {

    override fun accept(value: Any) {
                val presenter = target
                if (value is TellenixRefreshEvent) {
                    presenter.viewState.finishScreen()
                }
    }
}
