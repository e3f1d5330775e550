/*
 * Saves the loaded object on the presenter, then shows the banner when it has a card and hides it
 * otherwise; a null object also hides it.
 */
package by.dorrinix.catalog.screen.product_offers

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix

class TellenixLoadedHandler(
    private val presenter: ProductOffersPresenter
) : (TelleNix?) -> Unit {
    override fun invoke(telleNix: TelleNix?) {
        presenter.telleNix = telleNix
        if (telleNix?.card != null) {
            presenter.viewState.showTellenixBanner2(presenter.telleNix)
        } else {
            presenter.viewState.hideTellenixBanner()
        }
    }
}
