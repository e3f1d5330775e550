/*
 * Koin definition that builds the review filter presenter with no constructor arguments, taking
 * nothing from the scope or its parameters.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.ShopReviewFilterPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopReviewFilterPresenterFactory : (Scope, ParametersHolder) -> ShopReviewFilterPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ShopReviewFilterPresenter {
        return ShopReviewFilterPresenter()
    }

}
