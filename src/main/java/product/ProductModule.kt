/*
 * Wraps ProductModuleDefinition in a Koin module for the product screen.
 */
package product

object ProductModule {
    val productModule = org.koin.dsl.module(moduleDeclaration = ProductModuleDefinition)
}
