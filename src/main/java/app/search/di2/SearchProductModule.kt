package app.search.di2

import dsl.KoinContext.createModule as declareModule

/**
 * Module holding the search product presenter definition; must be loaded before the presenter can
 * be resolved.
 */
val searchProductModule = declareModule(SearchProductModuleDefinition)
