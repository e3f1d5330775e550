/*
 * Koin definition building an FcmTokenSender from a container-resolved context and backend, with
 * the AuthModule passed as its config.
 */
package app.authentication.di

import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.core.fcm.FcmTokenSender
import org.koin.core.definition.Definition

val FcmServiceDefinition: Definition<FcmTokenSender> = {
    FcmTokenSender(
            context = get(),
            backend = get(),
            config = get<AuthModule>()
    )
}
