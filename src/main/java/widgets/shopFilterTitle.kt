package widgets

import app.filter.widgets.ShopFilterTitleModel_
import com.airbnb.epoxy.EpoxyController

/*
 * Builder of a shop filter row in the form Epoxy generates for Kotlin: the block sets the row's id and
 * attributes through the builder, and the row is added to the controller.
 */

class ShopFilterTitleModelBuilder(val model: ShopFilterTitleModel_) {

    fun id(id: CharSequence): ShopFilterTitleModelBuilder {
        model.id(id)
        return this
    }

    fun textRes(textRes: Int): ShopFilterTitleModelBuilder {
        model.textRes = textRes
        return this
    }

    fun bottomPadding(bottomPadding: Int): ShopFilterTitleModelBuilder {
        model.bottomPadding = bottomPadding
        return this
    }
}

inline fun EpoxyController.shopFilterTitle(modelInitializer: ShopFilterTitleModelBuilder.() -> Unit) {
    val model = ShopFilterTitleModel_()
    ShopFilterTitleModelBuilder(model).modelInitializer()
    model.addTo(this)
}
