package by.dorrinix.catalog.shop.shop_products

import by.dorrinix.catalog.screen.pickup_points_list.PresenterFieldBinder
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy which presenter fields ShopProductsFragment has by returning a list that holds one
 * PresenterFieldBinder.
 */
open class `ShopProductsFragment$$PresentersBinder` : PresenterBinder<ShopProductsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ShopProductsFragment>> {
        // A capacity of 1 matches the single binder added below.
        val presenterFields = ArrayList<PresenterField<in ShopProductsFragment>>(1)

        presenterFields.add(PresenterFieldBinder(null as androidx.lifecycle.e_2?))

        return presenterFields
    }
}
