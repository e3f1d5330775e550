package by.dorrinix.catalog.screen.tellenix.product_info

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix

/**
 * telleNix is cached even when null or cardless. The percent is loaded only when a card exists.
 */
class TelleNixCardCheckHandler(private val presenter: TellenixProductInfoPresenter) : (TelleNix?) -> Unit {
    override fun invoke(telleNix: TelleNix?) {
        presenter.telleNix = telleNix

        if (telleNix?.card == null) {
            presenter.viewState.showNoCard()
        } else {
            presenter.loadTellenixPercent()
        }
    }
}
