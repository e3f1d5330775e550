/*
 * Binds the TextView that a ParameterGroupViewHolder shows its name in, and releases it again. The
 * constructor looks the view up at once, and unbind clears the holder's field.
 */
package by.dorrinix.catalog.screen.product.adapter

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.product.adapter.ProductParametersAdapter.ParameterGroupViewHolder

class `ProductParametersAdapter$ParameterGroupViewHolder_ViewBinding`(target: ParameterGroupViewHolder, source: View) : Unbinder {
    var target: ParameterGroupViewHolder? = target

    init {
        target.name = Utils.findRequiredViewAsType<TextView>(source, R.id.text, "field 'name'", TextView::class.java)
    }

    override fun unbind() {
        val target = this.target
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.name = null
    }
}
