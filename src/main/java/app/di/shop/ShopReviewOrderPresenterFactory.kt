/*
 * Builds a ShopReviewOrderPresenter whose filter is resolved by type from the calling scope.
 * ShopReviewModule uses this as the scoped definition in the ShopReviewOrderFragment scope, giving
 * one presenter per open scope.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.ShopReviewOrderPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShopReviewOrderPresenterFactory : (Scope, ParametersHolder) -> ShopReviewOrderPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ShopReviewOrderPresenter {
        return ShopReviewOrderPresenter(
                filter = scope.get()
        )
    }

    companion object {
        val instance = ShopReviewOrderPresenterFactory()
    }
}
