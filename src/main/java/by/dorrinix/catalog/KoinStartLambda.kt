/*
 * Configures a Koin application for the app: turns on the Android logger, binds the application as
 * the Android context, then registers the authentication, core, extra, screen, interactor and
 * session modules in one call.
 */
package by.dorrinix.catalog

import app.authentication.di.AuthModuleHolder
import authentication.authenticationModule
import app.di2.AppModules
import app.di2.InteractorsModule
import app.di2.SessionModules
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.module.Module

class KoinStartLambda(private val app: OnlinerApplication) : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        with(koinApplication) {
            androidLogger()
            androidContext(app)
            // The modules are collected into one list, so a single modules call receives them in
            // this order.
            val modulesList = mutableListOf<Module>().apply {
                add(authenticationModule)
                add(AuthModuleHolder.authModule)
                addAll(AppModules.coreModules)
                addAll(AppModules.extraModules)
                addAll(AppModules.screenModules)
                add(InteractorsModule.interactorsModule)
                add(SessionModules.module)
            }
            modules(modulesList)
        }
    }
}
