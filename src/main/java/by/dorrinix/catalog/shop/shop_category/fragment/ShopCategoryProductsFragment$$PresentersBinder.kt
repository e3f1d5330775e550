/*
 * Gives Moxy the presenter fields for ShopCategoryProductsFragment. The list holds one
 * PresenterInstanceBinder, built with a null argument.
 */
package by.dorrinix.catalog.shop.shop_category.fragment

import by.dorrinix.catalog.screen.pickup_points_list.PresenterInstanceBinder
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ShopCategoryProductsFragment$$PresentersBinder` : PresenterBinder<ShopCategoryProductsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ShopCategoryProductsFragment>> {
        // The capacity of 1 matches the single field added below.
        val presenters = ArrayList<PresenterField<in ShopCategoryProductsFragment>>(1)
        presenters.add(PresenterInstanceBinder(null))
        return presenters
    }
}
