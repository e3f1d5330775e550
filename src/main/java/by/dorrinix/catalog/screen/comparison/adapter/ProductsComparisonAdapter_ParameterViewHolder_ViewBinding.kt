/*
 * Binds ParameterViewHolder's name field to the R.id.text TextView of its row, and clears it again
 * on unbind.
 */
package by.dorrinix.catalog.screen.comparison.adapter

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `ProductsComparisonAdapter$ParameterViewHolder_ViewBinding`(
    target: ProductsComparisonAdapter.ParameterViewHolder,
    view: View
) : Unbinder {
    var target: ProductsComparisonAdapter.ParameterViewHolder? = target

    init {
        // findRequiredView fails with the given field description if the id is missing, and
        // castView checks that the view is a TextView.
        target.name = Utils.castView(Utils.findRequiredView(view, R.id.text, "field 'name'"), R.id.text, "field 'name'", TextView::class.java)
    }

    /**
     * A second call throws, because target is nulled on the first.
     */
    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.name = null
    }
}
