/*
 * Builds the Koin search module from SearchModuleInit's declarations.
 */
package app.search.di

import org.koin.dsl.module

object SearchModules {
    val searchModule = module(
        moduleDeclaration = SearchModuleInit
    )
}
