/*
 * Builds the Koin module once from the courier prime definition, exposed as a static field.
 */
package checkout.delivery.di

import org.koin.dsl.module

object CourierPrimeDeliveryModule {
    @JvmField
    val MODULE =
        module(moduleDeclaration = CourierPrimeDeliveryModuleDefinition)
}
