/*
 * Koin definition for the reviews presenter; each of its four constructor arguments is resolved by
 * type from the calling scope, then from root definitions.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_reviews.ShopReviewsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopReviewsPresenterFactory : (Scope, ParametersHolder) -> ShopReviewsPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ShopReviewsPresenter {
        return ShopReviewsPresenter(scope.get(),
                scope.get(),
                scope.get(),
                scope.get())
    }

}
