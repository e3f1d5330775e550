/*
 * Binds the header TextView of an ElementGroupViewHolder by id, failing fast if the view is absent
 * or is not a TextView, and unbind releases it.
 */
package by.dorrinix.catalog.screen.subcategories.adapter

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `NavigationElementsAdapter$ElementGroupViewHolder_ViewBinding`(
        var target: NavigationElementsAdapter.ElementGroupViewHolder?,
        source: View) : Unbinder {

    init {
        target!!.name = Utils.castView<TextView>(Utils.findRequiredView(source, R.id.text, "field 'name'"), R.id.text, "field 'name'", TextView::class.java)
    }

    override fun unbind() {
        // Calling unbind twice throws, because the first call nulls target.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.name = null
    }
}
