/*
 * Builds a ShopProductFilterTreePresenter whose only dependency, args, is resolved by its
 * parameter type from the calling scope. The definition parameters are ignored, so args must
 * already be registered in that scope or the root.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.ShopProductFilterTreePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShopProductFilterTreePresenterFactory : (Scope, ParametersHolder) -> ShopProductFilterTreePresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): ShopProductFilterTreePresenter {
        return ShopProductFilterTreePresenter(
                args = scope.get()
        )
    }

    companion object {
        val instance = ShopProductFilterTreePresenterFactory()
    }
}
