/*
 * Koin definition building an AuthModule with a container-resolved context.
 */
package app.authentication.di

import by.dorrinix.authentication.AuthModule
import org.koin.core.definition.Definition

val AuthManagerDefinition: Definition<AuthModule> = {
    AuthModule(context = get())
}
