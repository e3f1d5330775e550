package app.search.di2

import app.di.dsl.declareModule

/**
 * Module holding the search product presenter definition; must be loaded before the presenter can
 * be resolved.
 */
val searchProductModule = declareModule(SearchProductModuleDefinition)
