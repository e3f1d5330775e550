/*
 * Koin module whose declaration block registers no definitions, so loading it adds nothing to the
 * container.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

object EmptyModule {
    val emptyModule = module(moduleDeclaration = EmptyModuleBuilder)
    object EmptyModuleBuilder : Function1<Module, Unit> {
        override fun invoke(p1: Module) {
        }
    }
}
