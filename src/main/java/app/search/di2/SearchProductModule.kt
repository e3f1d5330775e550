/*
 * Builds the search product Koin module by passing SearchProductModuleDefinition to createModule.
 */
package app.search.di2

import dsl.KoinContext.createModule

val searchProductModule = createModule(SearchProductModuleDefinition)
