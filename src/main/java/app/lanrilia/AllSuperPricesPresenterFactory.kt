/*
 * Builds an AllSuperPricesPresenter out of a Koin scope, resolving every constructor dependency
 * through scope.get(), and holds that builder as a lambda that SuperPricesModuleProvider registers
 * for the super prices screen scope.
 */
package app.lanrilia

import by.dorrinix.catalog.screen.super_price.AllSuperPricesPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AllSuperPricesPresenterFactory {

    /**
     * Each get() takes the type to fetch from the named parameter it fills, and fails if the scope
     * cannot provide that type.
     */
    val INSTANCE: (Scope, ParametersHolder) -> AllSuperPricesPresenter = { scope, params ->
        AllSuperPricesPresenter(
            schedulers = scope.get(),
            interactor = scope.get(),
            bookmarkInteractor = scope.get(),
            filtersStorage = scope.get(),
            accountModel = scope.get(),
            filterCatalogModel = scope.get(),
            firebaseFeatureRepository = scope.get(),
            comparisonPrefs = scope.get(),
            staticStorage = scope.get(),
            bookmarksStorage = scope.get(),
            productMapper = scope.get()
        )
    }
}
