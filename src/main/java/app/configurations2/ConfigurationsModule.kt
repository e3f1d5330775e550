/*
 * Koin module built by applying the configurations definition to its declarations.
 */
package app.configurations2

import org.koin.dsl.module

val configurationsModule = module(moduleDeclaration = ConfigurationsModuleDefinition())
