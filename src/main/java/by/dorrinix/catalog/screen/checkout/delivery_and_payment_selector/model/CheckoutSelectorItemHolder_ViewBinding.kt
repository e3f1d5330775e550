/*
 * Attaches a CheckoutSelectorItemHolder to an inflated item view. On construction it finds the
 * content container and the type-name label by id and stores them in the holder's fields. It fails
 * if either id is missing, or if the label is not an OnlinerTextView.
 */
package by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.model

import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.model.CheckoutSelectorItemModel.CheckoutSelectorItemHolder
import by.dorrinix.core.common.widget.OnlinerTextView

class `CheckoutSelectorItemModel$CheckoutSelectorItemHolder_ViewBinding`(holder: CheckoutSelectorItemHolder, view: View) : Unbinder {

    var target: CheckoutSelectorItemHolder? = holder

    init {
        target?.apply {
            layoutView = Utils.findRequiredView(view, R.id.view_content, "field 'layoutView'")
            selectorItemView = Utils.castView(
                Utils.findRequiredView(view, R.id.selector_type_name, "field 'selectorItemView'"),
                R.id.selector_type_name,
                "field 'selectorItemView'",
                OnlinerTextView::class.java
            )
        }
    }

    override fun unbind() {
        // A second unbind throws because target is already null. unbind only drops this reference
        // and leaves the holder's fields as they were.
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        target = null
    }
}
