/*
 * Koin definition building a SocialRegisterViewModel from a single dependency resolved from Koin.
 */
package app.authentication.di

import by.dorrinix.authentication.feature.social_register.SocialRegisterViewModel
import org.koin.core.definition.Definition

val SocialRegisterViewModelDefinition: Definition<SocialRegisterViewModel> = { SocialRegisterViewModel(get()) }
