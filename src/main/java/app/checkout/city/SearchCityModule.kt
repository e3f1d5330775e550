/*
 * Wraps the city-search definitions in a Koin module value ready for loading.
 */
package app.checkout.city

import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module(moduleDeclaration = SearchCityModuleDefinition)
