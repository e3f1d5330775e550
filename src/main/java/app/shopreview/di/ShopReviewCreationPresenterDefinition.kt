/*
 * Creates the shop review presenter from four dependencies resolved by type from the given scope
 * and passed in constructor order; it ignores the parameters holder.
 */
package app.shopreview.di

import app.rx.SchedulerProvider
import app.shop.ShopCache
import by.dorrinix.catalog.core.interactor.CartOrderLoader
import by.dorrinix.catalog.core.interactor.ShopReviewsInteractor
import by.dorrinix.catalog.screen.add_review_shop.ShopReviewCreationPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Arguments follow the ShopReviewCreationPresenter constructor order.
 */
object ShopReviewCreationPresenterDefinition : (Scope, ParametersHolder) -> ShopReviewCreationPresenter {
  /**
   * If any of the four types has no definition reachable from this scope, construction throws.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): ShopReviewCreationPresenter =
      ShopReviewCreationPresenter(scope.get<ShopReviewsInteractor>(),
      scope.get<ShopCache>(),
      scope.get<SchedulerProvider>(),
      scope.get<CartOrderLoader>())
}
