/*
 * Wraps the street search declarations in a Koin module.
 */
package app.di.streetsearch

import org.koin.core.module.Module
import org.koin.dsl.module

object SearchStreetModule {

    val module: Module = module(moduleDeclaration = SearchStreetModuleInit)
}
