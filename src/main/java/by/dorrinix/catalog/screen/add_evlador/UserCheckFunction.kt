package by.dorrinix.catalog.screen.add_evlador

import by.dorrinix.catalog.core.backend.Empty
import by.dorrinix.catalog.core.interactor.LambdaAdapter2
import handlers.SimpleBundleHandler

/**
 * With a signed-in user, loads that user's offer by id using a fresh access token. Otherwise the
 * stream comes from SimpleBundleHandler(1).
 */
class UserCheckFunction(private val presenter: AddEvlaDorPresenter) : Function1<Empty, io.reactivex.Observable<*>> {

	public override fun invoke(empty: Empty): io.reactivex.Observable<*> {
		val model = presenter.accountModel
		return if (model.user() != null) {
			val id = model.user()?.id ?: 0L
			model.accessToken()
					.flatMap(LambdaAdapter2(UserOfferLoader(presenter,
							id), 23))
		} else {
			io.reactivex.Observable.create(SimpleBundleHandler(1))
		}
	}
}
