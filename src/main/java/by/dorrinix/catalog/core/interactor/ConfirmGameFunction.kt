/*
 * Flat-map step that takes an access token and sends the confirmation for the bound game id and
 * user fields through the interactor's user API.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.user.UserFields
import io.reactivex.Observable

internal class ConfirmGameFunction(
    private val interactor: AdvertisingGamesInteractor,
    private val gameId: String,
    private val user: UserFields
) : Function1<String, Observable<*>> {
    override fun invoke(token: String): Observable<*> {
        return interactor.userApi.confirmGame(token, gameId, user)
    }
}
