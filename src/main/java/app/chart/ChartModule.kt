/*
 * Koin module built by applying the chart definition to its declarations.
 */
package app.chart

import org.koin.dsl.module

val chartModule = module(moduleDeclaration = ChartModuleDefinition())
