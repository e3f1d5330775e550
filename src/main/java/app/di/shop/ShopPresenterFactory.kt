/*
 * Builds a ShopPresenter by resolving dataSource, interactor and reviewFilter from the calling
 * scope, each by its constructor parameter type; if any of them has no definition visible there,
 * Koin throws and no presenter is made.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.ShopPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShopPresenterFactory : (Scope, ParametersHolder) -> ShopPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ShopPresenter {
        return ShopPresenter(
                dataSource = scope.get(),
                interactor = scope.get(),
                reviewFilter = scope.get()
        )
    }

    companion object {
        val instance = ShopPresenterFactory()
    }
}
