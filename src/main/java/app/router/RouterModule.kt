/*
 * Koin module built by applying the router definition to its declarations.
 */
package app.router

import org.koin.dsl.module

val routerModule = module(moduleDeclaration = RouterModuleDefinition())
