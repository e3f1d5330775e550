/*
 * Sends each offer that loadData's stream loads into fillFromOffer to fill the form.
 */
package by.dorrinix.catalog.screen.add_evlador

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor

class OfferLoadedFunction(private val presenter: AddEvlaDorPresenter) : Function1<EvlaDor, Unit> {
	public override fun invoke(evlaDor: EvlaDor) {
		presenter.fillFromOffer(evlaDor)
	}
}
