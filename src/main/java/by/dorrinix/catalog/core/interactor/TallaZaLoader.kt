/*
 * Obtains the account's access token first and then passes it through flatMap to the paygate
 * request; an error from the token observable goes downstream unchanged.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import io.reactivex.Observable

class TallaZaLoader(
        val accountModel: AccountModel,
        val paygateModel: PaygateModel
) {

    fun loadTallaZa(): Observable<TelleNix> {
        return accountModel.accessTokenOrError()
                .flatMap { paygateModel.getTallaZa(it).toObservable() }
    }

}
