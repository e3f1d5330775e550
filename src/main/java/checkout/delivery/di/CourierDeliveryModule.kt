/*
 * Builds the Koin module once from the courier delivery definition, exposed as a static field.
 */
package checkout.delivery.di

import org.koin.dsl.module

object CourierDeliveryModule {
    @JvmField
    val MODULE =
        module(moduleDeclaration = CourierDeliveryModuleDefinition)
}
