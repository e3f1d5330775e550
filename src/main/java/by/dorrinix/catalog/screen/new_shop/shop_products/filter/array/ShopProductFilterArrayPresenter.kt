/*
 * Binds the shared array-filter presenter logic to ShopProductFilterArrayView and passes its
 * constructor dependencies straight to the base class.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array

import app.model.SchemaProperty
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.base.BaseShopProductFilterArrayPresenter
import repository.SchemaRepository
import moxy.InjectViewState

/**
 * Moxy generates a view state for this class, which handles view commands according to the view's
 * strategy.
 */
@InjectViewState
class ShopProductFilterArrayPresenter (
    schemaProperty: SchemaProperty,
    filterStore: SchemaRepository,
    schedulerProvider: SchedulerProvider
) : BaseShopProductFilterArrayPresenter<ShopProductFilterArrayView>(schemaProperty, filterStore, schedulerProvider)
