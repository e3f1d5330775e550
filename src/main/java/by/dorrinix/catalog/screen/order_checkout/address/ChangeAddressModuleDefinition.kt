package by.dorrinix.catalog.screen.order_checkout.address

import org.koin.core.module.Module

object ChangeAddressModuleDefinition :Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The presenter is declared under a scope keyed by ChangeAddressActivity, not globally.
        val scope = jz.c_2(ChangeAddressActivity::class)
        ku.j_2.w(
            fz.a_2(
                scope,
                ChangeAddressPresenter::class,
                null,
                ChangeAddressPresenterFactory,
                3
            ),
            module
        )
        module.e.add(scope)
    }
}
