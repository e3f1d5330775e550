/*
 * Wires ShopProductFilterTreeTransparentPresenter the same way as the tree presenter: its single
 * args dependency is looked up by type in the calling scope. Within one scope, both presenters
 * therefore see whatever single definition of that type is visible there.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.transparent.ShopProductFilterTreeTransparentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShopProductFilterTreeTransparentPresenterFactory : (Scope, ParametersHolder) -> ShopProductFilterTreeTransparentPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): ShopProductFilterTreeTransparentPresenter {
        return ShopProductFilterTreeTransparentPresenter(
                args = scope.get()
        )
    }

    companion object {
        val instance = ShopProductFilterTreeTransparentPresenterFactory()
    }
}
