/*
 * Supplies Koin with a ShopInteractor built from the Android context and eight further
 * scope-resolved dependencies.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.ShopInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

/**
 * androidContext() needs Koin to have been started with a context.
 */
val CatalogStreamDefinition: Scope.(ParametersHolder) -> ShopInteractor = {
    ShopInteractor(
        this.androidContext(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
