/*
 * Koin definition building a SocialLinkEmailViewModel from a single dependency resolved from Koin.
 */
package app.authentication.di

import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailViewModel
import org.koin.core.definition.Definition

val SocialLinkEmailViewModelDefinition: Definition<SocialLinkEmailViewModel> = { SocialLinkEmailViewModel(get()) }
