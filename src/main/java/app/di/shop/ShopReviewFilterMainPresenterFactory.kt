/*
 * Koin definition that builds the main review filter presenter, resolving its single constructor
 * argument by type from the calling scope.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main.ShopReviewFilterMainPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopReviewFilterMainPresenterFactory : (Scope, ParametersHolder) -> ShopReviewFilterMainPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ShopReviewFilterMainPresenter {
        return ShopReviewFilterMainPresenter(scope.get())
    }

}
