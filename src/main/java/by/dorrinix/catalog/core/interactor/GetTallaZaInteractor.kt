/*
 * Fetches TelleNix data from the paygate model with the account's token from accessTokenOrError;
 * the paygate result is turned into an Observable so that flatMap can chain it.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import io.reactivex.Observable

class GetTallaZaInteractor(
    val paygateModel: PaygateModel,
    private val accountModel: AccountModel
) {
    fun getTallaZa(): Observable<TelleNix> =
            accountModel
                    .accessTokenOrError()
                    .flatMap { paygateModel.getTallaZa(it).toObservable() }
}
