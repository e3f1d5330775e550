package by.dorrinix.catalog.screen.cart_order_details.cancel

import app.util.MediaHelpers

class CartOrderCancelModule {

    companion object {
        @JvmField
        val module: hz.a_2 = org.koin.dsl.module {
            // The presenter definition belongs to the CartOrderCancelActivity scope, which is
            // added to the module after registration.
            val all = jz.c_2(CartOrderCancelActivity::class)
            MediaHelpers.registerDefinition(fz.a_2(all, CartOrderCancelPresenter::class, null, CartOrderCancelPresenterFactory, 3), this)
            e.add(all)
        }
    }
}
