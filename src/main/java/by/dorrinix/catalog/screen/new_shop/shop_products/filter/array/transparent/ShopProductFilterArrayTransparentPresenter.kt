/*
 * Adds product-count reporting to the base array filter presenter. On first attach it shows the
 * filter's current count, and each later count change goes to the base class first and is then
 * pushed to the view.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.transparent

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.base.BaseShopProductFilterArrayPresenter
import moxy.InjectViewState
import repository.SchemaRepository
import app.rx.SchedulerProvider
import app.model.SchemaProperty

@InjectViewState
class ShopProductFilterArrayTransparentPresenter(
    schemaProperty: SchemaProperty,
    schemaRepository: SchemaRepository,
    schedulerProvider: SchedulerProvider
) : BaseShopProductFilterArrayPresenter<ShopProductFilterArrayTransparentView>(
    schemaProperty, schemaRepository, schedulerProvider
) {
    override fun filterCountChanged(filterCount: Int) {
        super.filterCountChanged(filterCount)
        viewState.showProductsCount(filterCount)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showProductsCount(productFilter.getProductsCount())
    }
}
