package by.dorrinix.catalog.screen.checkout.checkout_diff.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

/**
 * ButterKnife finds this binding by the holder's binary name; findRequiredView throws when the row
 * lacks an id, castView when the view has another type.
 */
class `ReturnToOrderModel$ReturnToOrderHolder_ViewBinding`(
    target: ReturnToOrderModel.ReturnToOrderHolder,
    source: View
) : Unbinder {
    var target: ReturnToOrderModel.ReturnToOrderHolder? = target

    init {
        target.returnToOrder = Utils.castView(Utils.findRequiredView(source, R.id.return_to_order, "field 'returnToOrder'"), R.id.return_to_order, "field 'returnToOrder'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind throws, because the first one cleared the holder reference.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit properties can't be assigned null from Kotlin, so their public fields are cleared directly
        target.javaClass.getField("returnToOrder").set(target, null)
    }
}
