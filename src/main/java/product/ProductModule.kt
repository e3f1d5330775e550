package product

object ProductModule {
    /**
     * Module built from ProductModuleDefinition, which declares the presenter.
     */
    val productModule = qs.b_2.l0(ProductModuleDefinition)
}
