/*
 * Builds a NavigationClassifiersPresenter by fetching its interactor and lifecycle provider from
 * the given Koin scope, for NavigationClassifiersModuleProvider to register.
 */
package app.navigation.classifiers

import by.dorrinix.catalog.screen.categories.NavigationClassifiersPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object NavigationClassifiersPresenterFactory {

    val INSTANCE: (Scope, ParametersHolder) -> NavigationClassifiersPresenter = { scope, params ->
        NavigationClassifiersPresenter(
            interactor = scope.get(),
            lifecycleProvider = scope.get()
        )
    }

}
