/*
 * Builds a CatalogDependencies2 for Koin from the scope's CatalogModel and WidgetSwitchHolder.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.interactor.CatalogDependencies2
import app.cart.mapping.WidgetSwitchHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CatalogInteractorDefinition3 : (Scope, ParametersHolder) -> CatalogDependencies2 {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CatalogDependencies2 {
        // The catalog model goes first and the widget switch holder second. Both are unqualified
        // lookups that throw if the type has no definition.
        return CatalogDependencies2(
            scope.get<CatalogModel>(null, null),
            scope.get<WidgetSwitchHolder>(null, null)
        )
    }
}
