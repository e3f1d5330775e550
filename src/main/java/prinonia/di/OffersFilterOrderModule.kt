/*
 * Builds the Koin module once from the offers filter order definition, exposed as a static field.
 */
package prinonia.di

import org.koin.dsl.module

object OffersFilterOrderModule {
    @JvmField
    val MODULE =
        module(moduleDeclaration = OffersFilterOrderModuleDefinition)
}
