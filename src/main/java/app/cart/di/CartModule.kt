/*
 * Koin module that provides one CartPositionsPresenter for each CartPositionsActivity scope.
 */
package app.cart.di

import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.cart.CartPositionsPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object CartModule {

    val module = module {
        scope<CartPositionsActivity> {
            // scoped keeps one presenter for the lifetime of the activity's scope, so repeated
            // lookups within that scope return the same instance.
            scoped {
                // Koin resolves each of the eighteen get() arguments by its parameter type, and
                // androidContext() supplies the Android context registered with Koin.
                CartPositionsPresenter(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    androidContext()
                )
            }
        }
    }
}
