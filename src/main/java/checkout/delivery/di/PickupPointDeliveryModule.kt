/*
 * Builds the Koin module once from the pickup point definition, exposed as a static field.
 */
package checkout.delivery.di

import org.koin.dsl.module

object PickupPointDeliveryModule {
    @JvmField
    val MODULE =
        module(moduleDeclaration = PickupPointDeliveryModuleDefinition)
}
