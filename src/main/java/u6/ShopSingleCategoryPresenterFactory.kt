/*
 * Koin factory for the single-category presenter, whose only input is the ShopDetails resolved
 * from the scope; the parameters argument is unused.
 */
package u6

import by.dorrinix.catalog.screen.shop_category.ShopSingleCategoryPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.shop.ShopDetails

object ShopSingleCategoryPresenterFactory : (Scope, ParametersHolder) -> ShopSingleCategoryPresenter {
    override fun invoke(scope: Scope, definitionParams: ParametersHolder): ShopSingleCategoryPresenter {
        return ShopSingleCategoryPresenter(
                shopDetails = scope.get<ShopDetails>())
    }
}
