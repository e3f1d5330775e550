package widgets

import app.filter.widgets.ShopFilterRatingModel_
import com.airbnb.epoxy.EpoxyController

/*
 * Builder of a shop filter row in the form Epoxy generates for Kotlin: the block sets the row's id and
 * attributes, and the row is added to the controller.
 */

inline fun EpoxyController.shopFilterRating(modelInitializer: ShopFilterRatingModel_.() -> Unit) {
    ShopFilterRatingModel_().apply(modelInitializer).addTo(this)
}
