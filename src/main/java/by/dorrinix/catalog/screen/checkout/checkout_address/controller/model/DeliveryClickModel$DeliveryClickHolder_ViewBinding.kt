package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.view.View
import android.widget.EditText
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout

/**
 * ButterKnife finds this binding by the holder's binary name; findRequiredView throws when the row
 * lacks an id, castView when the view has another type.
 */
class `DeliveryClickModel$DeliveryClickHolder_ViewBinding`(
    target: DeliveryClickModel.DeliveryClickHolder,
    source: View
) : Unbinder {
    var target: DeliveryClickModel.DeliveryClickHolder? = target

    init {
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", OnlinerInputLayout::class.java)
        target.field = Utils.castView(Utils.findRequiredView(source, R.id.field, "field 'field'"), R.id.field, "field 'field'", EditText::class.java)
    }

    override fun unbind() {
        // A second unbind throws, because the first one cleared the holder reference.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit properties can't be assigned null from Kotlin, so their public fields are cleared directly
        target.javaClass.getField("container").set(target, null)
        target.javaClass.getField("field").set(target, null)
    }
}
