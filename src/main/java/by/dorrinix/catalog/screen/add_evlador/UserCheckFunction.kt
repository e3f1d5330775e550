package by.dorrinix.catalog.screen.add_evlador

import by.dorrinix.catalog.core.backend.Empty
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor

/**
 * With a signed-in user, loads that user's last offer by id using a fresh access token. Otherwise the
 * stream completes with no offer.
 */
class UserCheckFunction(private val presenter: AddEvlaDorPresenter) : Function1<Empty, io.reactivex.Observable<EvlaDor>> {

	public override fun invoke(empty: Empty): io.reactivex.Observable<EvlaDor> {
		val model = presenter.accountModel
		return if (model.user() != null) {
			val id = model.user()?.id ?: 0L
			model.accessToken()
					.flatMap(LastUserEvlaDorRequest(presenter,
							id))
		} else {
			io.reactivex.Observable.empty()
		}
	}
}
