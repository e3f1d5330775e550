/*
 * Keeps a multi-value shop filter row's title, selected pairs and optional listener on the
 * superclass fields. addTo adds the model and then debug validation, so the bind hooks fail if any
 * of those attributes change afterwards. equals and hashCode walk them in the same order: title,
 * selected, listener.
 */
package app.shop.filter

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import by.dorrinix.catalog.R

/**
 * The built form of [ShopFilterArrayModel]: a setter per attribute, each reporting the change to
 * Epoxy first, and equality over the attributes (the listener only by presence).
 */
class ShopFilterArrayModel_ : ShopFilterArrayModel(), GeneratedModel<ShopFilterArrayModel.ShopFilterArrayHolder> {

    /**
     * A null title is stored as an empty string, so title(null) and title("") give equal models,
     * and title.hashCode() below never meets null.
     */
    fun title(title: String?): ShopFilterArrayModel_ = apply {
        onMutation()
        super.title = title.orEmpty()
    }

    /**
     * selected is compared with List equality, which needs the same pairs in the same order.
     */
    fun selected(selected: List<Pair<String, String>>): ShopFilterArrayModel_ = apply {
        onMutation()
        super.selected = selected
    }

    fun listener(listener: ShopFilterArrayModel.ShopFilterArrayClickListener?): ShopFilterArrayModel_ = apply {
        onMutation()
        super.listener = listener
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun getDefaultLayout(): Int = R.layout.view_shop_filter_array

    override fun createNewHolder(parent: ViewParent): ShopFilterArrayModel.ShopFilterArrayHolder = ShopFilterArrayModel.ShopFilterArrayHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ShopFilterArrayModel.ShopFilterArrayHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ShopFilterArrayModel.ShopFilterArrayHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShopFilterArrayModel_ || !super.equals(other)) return false
        return title == other.title && selected == other.selected && (listener == null) == (other.listener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + selected.hashCode()
        // Example: 10 before this line gives 311 with a listener and 310 without.
        return 31 * result + (if (listener != null) 1 else 0)
    }
}
