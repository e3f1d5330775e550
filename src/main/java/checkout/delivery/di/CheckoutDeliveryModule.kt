/*
 * Builds the Koin module once from the checkout delivery definition, exposed as a static field.
 */
package checkout.delivery.di

import org.koin.dsl.module

object CheckoutDeliveryModule {
    @JvmField
    val MODULE =
        module(moduleDeclaration = CheckoutDeliveryModuleDefinition)
}
