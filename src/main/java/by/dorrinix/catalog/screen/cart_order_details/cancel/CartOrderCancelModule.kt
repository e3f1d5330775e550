/*
 * Declares a Koin module that registers CartOrderCancelPresenter as a scoped definition, built by
 * CartOrderCancelPresenterFactory, under a type qualifier for CartOrderCancelActivity, and
 * declares that scope.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import app.util.registerDefinition
import definitions.ScopedDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

class CartOrderCancelModule {

    companion object {
        @JvmField
        val module: Module = org.koin.dsl.module {
            val all = TypeQualifier(CartOrderCancelActivity::class)
            registerDefinition(ScopedDefinition(all, CartOrderCancelPresenter::class, null, CartOrderCancelPresenterFactory, 3), this)
            scope(all) {}
        }
    }
}
