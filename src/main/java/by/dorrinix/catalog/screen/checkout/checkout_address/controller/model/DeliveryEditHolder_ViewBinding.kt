/*
 * Looks up the container and field views of a DeliveryEditModel holder inside a given root view
 * and stores them on that holder. All lookups run in the constructor, so the holder's views are
 * set once it returns. findRequiredView fails when an id is missing from the view, and castView
 * fails when the view has another type.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import android.widget.EditText

class `DeliveryEditModel$DeliveryEditHolder_ViewBinding`(
    target: DeliveryEditModel.DeliveryEditHolder,
    view: View
) : Unbinder {
    var target: DeliveryEditModel.DeliveryEditHolder? = null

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
     * After this, the holder's container and field are null, and bind on the model would fail at
     * its !! reads. Because target is nulled first, a second call throws IllegalStateException.
     */
    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.container = null
        target.field = null
    }
}
