package widgets

import app.filter.widgets.ShopFilterCheckModel
import app.filter.widgets.ShopFilterCheckboxModel
import com.airbnb.epoxy.EpoxyController

/*
 * Builder of a shop filter row in the form Epoxy generates for Kotlin: the block sets the row's id and
 * attributes through the builder, and the row is added to the controller.
 */

class ShopFilterCheckModelBuilder(val model: ShopFilterCheckModel) {

    fun id(id: CharSequence): ShopFilterCheckModelBuilder {
        model.id(id)
        return this
    }

    fun title(title: String): ShopFilterCheckModelBuilder {
        model.title = title
        return this
    }

    fun checked(checked: Boolean): ShopFilterCheckModelBuilder {
        model.checked = checked
        return this
    }

    fun listener(listener: ShopFilterCheckboxModel.CheckedChangeListener?): ShopFilterCheckModelBuilder {
        model.listener = listener
        return this
    }
}

inline fun EpoxyController.shopFilterCheck(modelInitializer: ShopFilterCheckModelBuilder.() -> Unit) {
    val model = ShopFilterCheckModel()
    ShopFilterCheckModelBuilder(model).modelInitializer()
    model.addTo(this)
}
