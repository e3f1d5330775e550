/*
 * Supplies a TellenixCreateCardPresenter for its Koin factory definition. The constructor takes no
 * arguments, so nothing is resolved from the scope.
 */
package tellenix

import by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TellenixCreateCardPresenterFactory : Function2<Scope, ParametersHolder, TellenixCreateCardPresenter> {
    override operator fun invoke(
            scope: Scope,
            parametersHolder: ParametersHolder
    ): TellenixCreateCardPresenter {
        return TellenixCreateCardPresenter()
    }
}
