/*
 * Builds the Koin module whose declarations SelviVexModuleDefinition supplies.
 */
package catalog.selvivex.di

import org.koin.dsl.module

val selviVexModule = module(moduleDeclaration = SelviVexModuleDefinition)
