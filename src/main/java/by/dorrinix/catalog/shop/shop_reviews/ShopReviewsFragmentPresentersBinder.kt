/*
 * Supplies Moxy with the presenter fields to inject into ShopReviewsFragment; the returned list
 * holds a single PickupPointsPresenterField created with null.
 */
package by.dorrinix.catalog.shop.shop_reviews

import by.dorrinix.catalog.screen.pickup_points_list.PickupPointsPresenterField
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `ShopReviewsFragment$$PresentersBinder` : PresenterBinder<ShopReviewsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ShopReviewsFragment>> {
        val presenterFields = ArrayList<PresenterField<in ShopReviewsFragment>>(1)
        presenterFields.add(PickupPointsPresenterField(null))
        return presenterFields
    }
}
