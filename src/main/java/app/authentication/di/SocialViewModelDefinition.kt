/*
 * Koin definition building a SocialAuthenticationViewModel from a single dependency resolved from
 * Koin.
 */
package app.authentication.di

import by.dorrinix.authentication.feature.social.SocialAuthenticationViewModel
import org.koin.core.definition.Definition

val SocialViewModelDefinition: Definition<SocialAuthenticationViewModel> = { SocialAuthenticationViewModel(get()) }
