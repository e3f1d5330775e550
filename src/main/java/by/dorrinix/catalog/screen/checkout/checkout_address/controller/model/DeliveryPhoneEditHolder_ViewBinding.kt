/*
 * Looks up the container and field views of a DeliveryPhoneEditModel holder inside a given root
 * view and stores them on that holder. The lookups run in the constructor, before the holder's
 * bindView adds its watchers to field. A missing id or a view of the wrong type makes
 * findRequiredView or castView fail.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.view.View
import android.widget.EditText
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout

class `DeliveryPhoneEditModel$DeliveryPhoneEditHolder_ViewBinding`(
    target: DeliveryPhoneEditModel.DeliveryPhoneEditHolder,
    view: View
) : Unbinder {
    var target: DeliveryPhoneEditModel.DeliveryPhoneEditHolder? = null

    init {
        this.target = target
        target.container = Utils.castView(
            Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'",
            OnlinerInputLayout::class.java
        )
        target.field = Utils.castView(
            Utils.findRequiredView(view, R.id.field, "field 'field'"),
            R.id.field, "field 'field'", EditText::class.java
        )
    }

    /**
     * This nulls target first, so a second call throws IllegalStateException. The holder's
     * container and field are left null afterwards.
     */
    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.container = null
        target.field = null
    }
}
