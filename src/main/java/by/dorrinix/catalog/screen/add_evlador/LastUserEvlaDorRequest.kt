/*
 * Turns an access token into the request for the latest offer of the user given at construction.
 */
package by.dorrinix.catalog.screen.add_evlador

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor

class LastUserEvlaDorRequest(
    private val presenter: AddEvlaDorPresenter,
    private val userId: Long
) : Function1<String, io.reactivex.Observable<EvlaDor>> {

    override fun invoke(accessToken: String): io.reactivex.Observable<EvlaDor> =
        presenter.evlaDorModel.lastUserEvlaDor(accessToken, userId)

}
