/*
 * Koin definition building a TwoAuthInteractor from one dependency resolved by Koin.
 */
package app.authentication.di

import by.dorrinix.authentication.core.interactor.TwoAuthInteractor
import org.koin.core.definition.Definition

val LogoutInteractorDefinition: Definition<TwoAuthInteractor> = { TwoAuthInteractor(get()) }
