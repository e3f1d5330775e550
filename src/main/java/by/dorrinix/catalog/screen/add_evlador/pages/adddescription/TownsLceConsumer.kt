package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import by.dorrinix.catalog.core.backend.entity.geo.Towns
import by.dorrinix.catalog.core.backend.model.Lce

/**
 * The lambda, fired upon the receipt of the town list. The town list is given
 * to the view, an error is written to the log.
 */
class TownsLceConsumer(private val presenter: AddDescriptionPresenter): Function1<Lce<*>, Unit> {
    public override fun invoke(event: Lce<*>) {
        // Loading items match neither branch and are ignored; the data branch hides loading before
        // showing towns, which may be null.
        when {
            event.hasData() -> {
                (presenter.viewState as AddDescriptionView).hideLoading()
                (presenter.viewState as AddDescriptionView).showTowns((event.data() as Towns?)?.towns)
            }
            event.hasError() -> {
                timber.log.Timber.e(event.error())
            }
        }
    }
}
