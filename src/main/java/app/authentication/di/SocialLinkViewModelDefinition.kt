/*
 * Koin definition building a SocialLinkViewModel from one dependency resolved by Koin.
 */
package app.authentication.di

import by.dorrinix.authentication.feature.social_link.SocialLinkViewModel
import org.koin.core.definition.Definition

val SocialLinkViewModelDefinition: Definition<SocialLinkViewModel> = { SocialLinkViewModel(get()) }
