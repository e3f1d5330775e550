/*
 * Binds the name, value text and icon views of ProductParameterViewHolder, each with a type check,
 * and clears all three on unbind; the row has no click handlers.
 */
package by.dorrinix.catalog.screen.comparison.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `ProductsComparisonAdapter$ProductParameterViewHolder_ViewBinding`(
    target: ProductsComparisonAdapter.ProductParameterViewHolder,
    view: View
) : Unbinder {
    var target: ProductsComparisonAdapter.ProductParameterViewHolder? = target

    init {
        // Each lookup fails, naming the field, if the layout lacks the id or holds a view of
        // another type.
        target.productName = Utils.castView(Utils.findRequiredView(view, R.id.text_name, "field 'productName'"), R.id.text_name, "field 'productName'", TextView::class.java)
        target.parameterText = Utils.castView(Utils.findRequiredView(view, R.id.text_value, "field 'parameterText'"), R.id.text_value, "field 'parameterText'", TextView::class.java)
        target.parameterIcon = Utils.castView(Utils.findRequiredView(view, R.id.image_icon, "field 'parameterIcon'"), R.id.image_icon, "field 'parameterIcon'", ImageView::class.java)
    }

    /**
     * Throws if called twice, because target is cleared on the first call.
     */
    override fun unbind() {

        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.productName = null
        target.parameterText = null
        target.parameterIcon = null
    }
}
