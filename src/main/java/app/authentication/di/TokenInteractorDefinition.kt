/*
 * Koin definition building a ConfirmRegisterInteractor from a single dependency resolved from
 * Koin.
 */
package app.authentication.di

import by.dorrinix.authentication.core.interactor.ConfirmRegisterInteractor
import org.koin.core.definition.Definition

val TokenInteractorDefinition: Definition<ConfirmRegisterInteractor> = { ConfirmRegisterInteractor(get()) }
