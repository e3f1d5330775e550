package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

/**
 * ButterKnife finds this binding by the holder's binary name; findRequiredView throws when the row
 * lacks an id, castView when the view has another type.
 */
class `DeliveryTitleModel$DeliveryTitleHolder_ViewBinding`(
    target: DeliveryTitleModel.DeliveryTitleHolder,
    source: View
) : Unbinder {
    var target: DeliveryTitleModel.DeliveryTitleHolder? = target

    init {
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.delivery_title, "field 'title'"), R.id.delivery_title, "field 'title'", TextView::class.java)
        target.description = Utils.castView(Utils.findRequiredView(source, R.id.delivery_title_description, "field 'description'"), R.id.delivery_title_description, "field 'description'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind throws, because the first one cleared the holder reference.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit properties can't be assigned null from Kotlin, so their public fields are cleared directly
        target.javaClass.getField("title").set(target, null)
        target.javaClass.getField("description").set(target, null)
    }
}
