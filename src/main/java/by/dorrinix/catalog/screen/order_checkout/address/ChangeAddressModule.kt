/*
 * Builds the Koin module for the change-address screen from its module definition object.
 */
package by.dorrinix.catalog.screen.order_checkout.address

object ChangeAddressModule {
    val module = org.koin.dsl.module(moduleDeclaration = ChangeAddressModuleDefinition)
}
