/*
 * Binds the manufacturer and certification TextViews of a ProductLegalViewHolder and clears them
 * again. Both lookups are required, so a layout missing either id throws during construction.
 * unbind nulls both holder fields and throws if it runs a second time.
 */
package by.dorrinix.catalog.screen.product.adapter

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.product.adapter.ProductParametersAdapter.ProductLegalViewHolder

class `ProductParametersAdapter$ProductLegalViewHolder_ViewBinding`(target: ProductLegalViewHolder, source: View) : Unbinder {
    var target: ProductLegalViewHolder? = target

    init {

        target.manufacturer = Utils.findRequiredViewAsType<TextView>(source, R.id.text_manufacturer, "field 'manufacturer'", TextView::class.java)
        target.certification = Utils.findRequiredViewAsType<TextView>(source, R.id.text_certification, "field 'certification'", TextView::class.java)
    }

    override fun unbind() {
        val target = this.target
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        // Clearing target before the fields are nulled means any later unbind call hits the check
        // above.
        this.target = null

        target.manufacturer = null
        target.certification = null
    }
}
