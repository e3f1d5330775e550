/*
 * Koin factory building the complaint presenter from three scope-resolved dependencies.
 */
package app.di.addcomplaint

import by.dorrinix.catalog.screen.add_complaint.AddComplaintPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Создаёт экземпляр [AddComplaintPresenter], все зависимости берутся из [Scope].
 */
object AddComplaintPresenterFactory : Function2<Scope, ParametersHolder, AddComplaintPresenter> {
    /**
     * Each scope.get() resolves by its constructor parameter's type; definitionParams is ignored.
     */
    override fun invoke(scope: Scope, definitionParams: ParametersHolder) = AddComplaintPresenter(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
