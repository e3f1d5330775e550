package dsl

import org.koin.core.module.Module

/**
 * Builds Koin modules from their declarations.
 */
object KoinContext {

    fun module(declaration: Module.() -> Unit): Module = org.koin.dsl.module(moduleDeclaration = declaration)

    fun createModule(declaration: Module.() -> Unit): Module = module(declaration)
}
