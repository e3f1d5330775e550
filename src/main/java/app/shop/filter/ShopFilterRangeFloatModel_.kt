/*
 * Keeps a range filter row's title, from and to texts and optional listener on the superclass
 * fields. addTo adds the model and then debug validation, after which the bind hooks fail if
 * title, from or to have changed. equals and hashCode combine those three in one order.
 */
package app.shop.filter

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import by.dorrinix.catalog.R

/**
 * The built form of [ShopFilterRangeFloatModel]: a setter per attribute, each reporting the change
 * to Epoxy first, and equality over the attributes except the listener (not hashed).
 */
class ShopFilterRangeFloatModel_ : ShopFilterRangeFloatModel(), GeneratedModel<ShopFilterRangeFloatModel.ShopFilterRangeHolder> {

    /**
     * A null title becomes an empty string, so title(null) and title("") compare equal and the
     * hash never meets null.
     */
    fun title(title: String?): ShopFilterRangeFloatModel_ = apply {
        onMutation()
        super.title = title.orEmpty()
    }

    fun from(from: String): ShopFilterRangeFloatModel_ = apply {
        onMutation()
        super.from = from
    }

    fun to(to: String): ShopFilterRangeFloatModel_ = apply {
        onMutation()
        super.to = to
    }

    fun listener(listener: ShopFilterRangeFloatModel.ShopFilterRangeClickListener?): ShopFilterRangeFloatModel_ = apply {
        onMutation()
        super.listener = listener
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun getDefaultLayout(): Int = R.layout.view_shop_filter_object

    override fun createNewHolder(parent: ViewParent): ShopFilterRangeFloatModel.ShopFilterRangeHolder = ShopFilterRangeFloatModel.ShopFilterRangeHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ShopFilterRangeFloatModel.ShopFilterRangeHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ShopFilterRangeFloatModel.ShopFilterRangeHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShopFilterRangeFloatModel_ || !super.equals(other)) return false
        // from and to compare as text, so "1" and "1.0" count as different values.
        return title == other.title && from == other.from && to == other.to
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + from.hashCode()
        // Example: super hash 0, empty title, from "a" (hash 97) and empty to give 0, then 97,
        // then 31 * 97 + 0 = 3007.
        return 31 * result + to.hashCode()
    }
}
