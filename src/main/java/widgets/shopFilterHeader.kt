package widgets

import app.filter.widgets.ShopFilterHeaderModel
import app.filter.widgets.ShopFilterHeaderModel_
import com.airbnb.epoxy.EpoxyController

/*
 * Builder of a shop filter row in the form Epoxy generates for Kotlin: the block sets the row's id and
 * attributes through the builder, and the row is added to the controller.
 */

class ShopFilterHeaderModelBuilder(val model: ShopFilterHeaderModel_) {

    fun id(id: CharSequence): ShopFilterHeaderModelBuilder {
        model.id(id)
        return this
    }

    fun titleRes(titleRes: Int): ShopFilterHeaderModelBuilder {
        model.titleRes = titleRes
        return this
    }

    fun clearListener(clearListener: ShopFilterHeaderModel.ClearListener?): ShopFilterHeaderModelBuilder {
        model.clearListener = clearListener
        return this
    }

    fun visible(visible: Boolean): ShopFilterHeaderModelBuilder {
        model.visible = visible
        return this
    }
}

inline fun EpoxyController.shopFilterHeader(modelInitializer: ShopFilterHeaderModelBuilder.() -> Unit) {
    val model = ShopFilterHeaderModel_()
    ShopFilterHeaderModelBuilder(model).modelInitializer()
    model.addTo(this)
}
