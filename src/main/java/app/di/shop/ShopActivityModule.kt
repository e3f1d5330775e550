/*
 * Declares a Koin scope keyed to ShopActivity, in which each open scope instance builds one
 * ShopPresenter on first request and reuses it until that scope closes.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.screen.new_shop.ShopPresenter
import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

object ShopActivityModule {

    val module: Module = module {
        scope(qualifier<ShopActivity>()) {
            scoped<ShopPresenter>(definition = ShopPresenterFactory.instance)
        }
    }
}
