/*
 * Koin definition building a LoginInteractor whose backend argument is resolved from Koin.
 */
package app.authentication.di

import by.dorrinix.authentication.core.interactor.LoginInteractor
import org.koin.core.definition.Definition

val SessionInteractorDefinition: Definition<LoginInteractor> = {
    LoginInteractor(
            backend = get()
    )
}
