/*
 * Builds the Koin module whose declarations ProductOffersModuleDefinition supplies.
 */
package productoffers.di

import org.koin.dsl.module

val productOffersModule = module(moduleDeclaration = ProductOffersModuleDefinition)
