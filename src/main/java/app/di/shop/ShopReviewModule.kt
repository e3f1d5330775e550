/*
 * Registers the shop review screens with Koin. Four scopes, each keyed by a screen class, hold one
 * presenter per open scope, while the review filter lives in the root as a single and the reviews
 * filter presenter as a factory. Scoped presenters are built on first request and dropped when
 * their screen's scope closes.
 */
package app.di.shop

import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import by.dorrinix.catalog.screen.filter_shop_reviews.ShopReviewsFilterPresenter
import by.dorrinix.catalog.screen.new_shop.shop_reviews.ShopReviewsFragment
import by.dorrinix.catalog.screen.new_shop.shop_reviews.ShopReviewsPresenter
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.ShopReviewFilterActivity
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.ShopReviewFilterPresenter
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main.ShopReviewFilterMainFragment
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main.ShopReviewFilterMainPresenter
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.ShopReviewOrderFragment
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.ShopReviewOrderPresenter
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

object ShopReviewModule {
    val module: Module = module {
        scope(qualifier<ShopReviewsFragment>()) {
            scoped<ShopReviewsPresenter>(definition = ShopReviewsPresenterFactory)
        }

        scope(qualifier<ShopReviewFilterActivity>()) {
            scoped<ShopReviewFilterPresenter>(
                    definition = ShopReviewFilterPresenterFactory
            )
        }

        scope(qualifier<ShopReviewFilterMainFragment>()) {
            scoped<ShopReviewFilterMainPresenter>(
                    definition = ShopReviewFilterMainPresenterFactory
            )
        }

        scope(qualifier<ShopReviewOrderFragment>()) {
            scoped<ShopReviewOrderPresenter>(
                    definition = ShopReviewOrderPresenterFactory.instance
            )
        }

        // Root singleton: scopes fall back to root definitions, so every lookup of
        // ShopReviewFilter, from any screen scope above, returns this same instance for the life
        // of the Koin container.
        single<ShopReviewFilter>(definition = ShopReviewFilterFactory.instance)

        // The shop page's review filter screen, which asks the root for its presenter.
        factory { ShopReviewsFilterPresenter(get(), get()) }
    }
}

