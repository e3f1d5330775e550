/*
 * Binds the placeholder holder's title view from an inflated view and releases it. The constructor
 * finds R.id.title in source, fails if the view is missing or is not a TextView, and stores it in
 * titleView; unbind clears that field and the held target.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `CheckoutPlaceholderModel$CheckoutPlaceholderHolder_ViewBinding`(
    target: CheckoutPlaceholderModel.CheckoutPlaceholderHolder,
    source: View
) : Unbinder {

    var target: CheckoutPlaceholderModel.CheckoutPlaceholderHolder? = target

    init {
        target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind throws, because the first one set target to null.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.titleView = null
    }

}
