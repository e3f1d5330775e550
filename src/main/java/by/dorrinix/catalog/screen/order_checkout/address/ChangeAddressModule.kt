package by.dorrinix.catalog.screen.order_checkout.address

object ChangeAddressModule {
    /**
     * Module built by running ChangeAddressModuleDefinition on it.
     */
    val module = qs.b_2.l0(ChangeAddressModuleDefinition)
}
