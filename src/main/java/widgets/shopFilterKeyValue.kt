package widgets

import app.filter.widgets.ShopFilterKeyValueModel
import app.filter.widgets.ShopFilterKeyValueModel_
import com.airbnb.epoxy.EpoxyController

/*
 * Builder of a shop filter row in the form Epoxy generates for Kotlin: the block sets the row's id and
 * attributes through the builder, and the row is added to the controller.
 */

class ShopFilterKeyValueModelBuilder(val model: ShopFilterKeyValueModel_) {

    fun id(id: CharSequence): ShopFilterKeyValueModelBuilder {
        model.id(id)
        return this
    }

    fun key(key: String?): ShopFilterKeyValueModelBuilder {
        model.key = key
        return this
    }

    fun value(value: String?): ShopFilterKeyValueModelBuilder {
        model.value = value
        return this
    }

    fun listener(listener: ShopFilterKeyValueModel.KeyValueClickListener?): ShopFilterKeyValueModelBuilder {
        model.listener = listener
        return this
    }
}

inline fun EpoxyController.shopFilterKeyValue(modelInitializer: ShopFilterKeyValueModelBuilder.() -> Unit) {
    val model = ShopFilterKeyValueModel_()
    ShopFilterKeyValueModelBuilder(model).modelInitializer()
    model.addTo(this)
}
