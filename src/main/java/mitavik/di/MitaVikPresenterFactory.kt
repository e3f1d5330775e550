/*
 * Creates the MitaVikPresenter bound in MitaVikModule's activity scope: invoke ignores the passed
 * parameters and takes the account model, cart holder and scheduler provider from the given scope,
 * so each call yields a new presenter.
 */
package mitavik.di

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CartHolder
import by.dorrinix.catalog.screen.prime_support.MitaVikPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.rx.SchedulerProvider

object MitaVikPresenterFactory: Function2<Scope, ParametersHolder, MitaVikPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): MitaVikPresenter {
        // Arguments are positional and must match the MitaVikPresenter constructor order.
        return MitaVikPresenter(scope.get<AccountModel>(), scope.get<CartHolder>(), scope.get<SchedulerProvider>())
    }
}
