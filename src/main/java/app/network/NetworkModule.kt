/*
 * Exposes the service definitions and an empty declaration as loadable Koin modules.
 */
package app.network

import org.koin.core.module.Module
import org.koin.dsl.module

val serviceModule: Module = module(moduleDeclaration = ServiceModuleDefinition)

val emptyModule: Module = module(moduleDeclaration = EmptyModuleDefinition)
