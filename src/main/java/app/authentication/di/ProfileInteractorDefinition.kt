/*
 * Koin definition building a RegistrationInteractor from one dependency resolved by Koin.
 */
package app.authentication.di

import by.dorrinix.authentication.core.interactor.RegistrationInteractor
import org.koin.core.definition.Definition

val ProfileInteractorDefinition: Definition<RegistrationInteractor> = { RegistrationInteractor(get()) }
