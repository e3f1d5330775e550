/*
 * Declares the Koin dependency graph for the shop product screens: container-wide singles for
 * shared filter, model and repository objects, plus one presenter per screen scope. Presenters are
 * built with get(), so each constructor argument is resolved by type, first in the screen's scope
 * and then in the root definitions declared here. The factory objects in this package do the same
 * job as named functions instead of lambdas. Nothing is built until a scope asks for it, and a
 * type with no definition fails at that first lookup, not at startup.
 */
package app.di.shop

import by.dorrinix.catalog.core.backend.entity.filter.TemporaryShopProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.TemporaryShopReviewFilter
import by.dorrinix.catalog.screen.new_shop.shop_products.ShopProductsFragment
import by.dorrinix.catalog.screen.new_shop.shop_products.ShopProductsPresenter
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.ShopProductsFilterActivity
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.ShopProductFilterArrayFragment
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.ShopProductFilterArrayPresenter
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.transparent.ShopProductFilterArrayTransparentActivity
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.transparent.ShopProductFilterArrayTransparentPresenter
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.main.ShopProductsFilterMainFragment
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.order.ShopProductsOrderFragment
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.ShopProductFilterRangeFragment
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.ShopProductFilterRangePresenter
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.transparent.ShopProductFilterRangeTransparentActivity
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.transparent.ShopProductFilterRangeTransparentPresenter
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.ShopSearchCityActivity
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.transparent.ShopSearchCityTransparentActivity
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.ShopProductFilterTreeFragment
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.ShopProductFilterTreePresenter
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.transparent.ShopProductFilterTreeTransparentActivity
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.transparent.ShopProductFilterTreeTransparentPresenter
import repository.SchemaRepository
import app.model.SchemaProperty
import app.model.NameValuePair
import app.model.ListValue
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ShopModules {
    /**
     * Takes effect only once passed to startKoin or loadKoinModules, and declaration order inside
     * the block does not change lookup, since definitions are indexed by type.
     */
    val shopModule = module {
        // The scope DSL receiver for the scope with this qualifier is handed to
        // ShopProductFilterScopeRegistrar.instance.
        scope(named("ShopProductFilter")) {
            ShopProductFilterScopeRegistrar.instance(this)
        }

        // A single gives one lazily created instance to every requester in the container, so any
        // presenter that resolves a temporary filter receives the same object.
        single {
            TemporaryShopProductFilter()
        }

        single {
            TemporaryShopReviewFilter()
        }

        // Each get() is matched to the constructor parameter in the same position by inferred
        // type, so adding a parameter needs one more get() and a definition for its type.
        scope<ShopProductsFragment> {
            scoped { ShopProductsPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        }

        scope<ShopProductsFilterActivity> {
            // Each factory object is itself a (Scope, ParametersHolder) function, the shape Koin
            // expects for a definition, so it is passed directly in place of a lambda.
            scoped(definition = ShopProductsFilterPresenterFactory)
        }

        scope<ShopProductsFilterMainFragment> {
            scoped(definition = ShopProductsFilterMainPresenterFactory)
        }

        scope<ShopProductsOrderFragment> {
            scoped(definition = ShopProductsOrderPresenterFactory)
        }

        scope<ShopSearchCityActivity> {
            scoped(definition = ShopSearchCityPresenterFactory)
        }

        scope<ShopSearchCityTransparentActivity> {
            scoped(definition = ShopSearchCityTransparentPresenterFactory)
        }

        // These model and repository types are singles too, so any get() for them from any scope
        // returns the same instance.
        single {
            ListValue()
        }

        single {
            SchemaProperty()
        }

        single {
            NameValuePair()
        }

        single {
            SchemaRepository()
        }

        // Fragment and transparent activity variants sit in separate scopes, so each screen gets
        // its own presenter, created once per open scope and reused until that scope closes.
        scope<ShopProductFilterArrayFragment> {
            scoped { ShopProductFilterArrayPresenter(get(), get(), get()) }
        }

        scope<ShopProductFilterArrayTransparentActivity> {
            scoped { ShopProductFilterArrayTransparentPresenter(get(), get(), get()) }
        }

        scope<ShopProductFilterTreeFragment> {
            scoped { ShopProductFilterTreePresenter(get()) }
        }

        scope<ShopProductFilterTreeTransparentActivity> {
            scoped { ShopProductFilterTreeTransparentPresenter(get()) }
        }

        scope<ShopProductFilterRangeTransparentActivity> {
            scoped { ShopProductFilterRangeTransparentPresenter(get(), get()) }
        }

        scope<ShopProductFilterRangeFragment> {
            scoped { ShopProductFilterRangePresenter(get(), get()) }
        }
    }

}
