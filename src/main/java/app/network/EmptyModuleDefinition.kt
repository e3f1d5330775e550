/*
 * Supplies the declaration behind emptyModule in the network module file.
 */
package app.network

import org.koin.core.module.Module

object EmptyModuleDefinition: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Declares no definitions
    }
}
