/*
 * Builds the Koin module from the offers filter declarations.
 */
package app.di.offersfilter

import org.koin.core.module.Module
import org.koin.dsl.module

object OffersFilterModule {

    val module: Module = module(moduleDeclaration = OffersFilterModuleInit)
}
