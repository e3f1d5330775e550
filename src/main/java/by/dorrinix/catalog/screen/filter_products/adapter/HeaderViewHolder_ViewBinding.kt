/*
 * Binds a HeaderViewHolder's single TextView from R.id.text and clears it on unbind. A second
 * unbind throws because target is null by then.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `FiltersAdapter$HeaderViewHolder_ViewBinding`(target: FiltersAdapter.HeaderViewHolder, source: View) : Unbinder {

    var target: FiltersAdapter.HeaderViewHolder? = target

    override fun unbind() {
        if (target == null) throw IllegalStateException("Bindings already cleared.")

        target?.name = null
        target = null
    }

    init {
        // Fails with an error naming "field 'name'" when R.id.text is missing or is not a
        // TextView.
        target.name = Utils.castView(Utils.findRequiredView(
            source,
            R.id.text,
            "field 'name'"
        ), R.id.text, "field 'name'", TextView::class.java)
    }
}
