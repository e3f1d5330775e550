/*
 * Binds an ElementViewHolder's TextView and makes taps on it call setUpElement, while unbind
 * detaches both the field and the click listener.
 */
package by.dorrinix.catalog.screen.subcategories.adapter

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `NavigationElementsAdapter$ElementViewHolder_ViewBinding`(
        `object`: NavigationElementsAdapter.ElementViewHolder,
        source: View) : Unbinder {
    var target: NavigationElementsAdapter.ElementViewHolder? = null
    var view: View? = null

    init {
        this.target = `object`
        // One lookup serves both the field and the click handler, so both refer to the same view.
        val view = Utils.findRequiredView(source, R.id.text, "field 'name' and method 'setUpElement'")
        `object`.name = Utils.castView<TextView>(view, R.id.text, "field 'name'", TextView::class.java)
        this.view = view
        // The debouncing listener ignores repeated clicks that come in rapid succession, so a
        // double tap calls setUpElement once.
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                `object`.setUpElement()
            }
        })
    }

    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.name = null
        // Removing the listener stops a recycled view from calling into the released holder.
        view!!.setOnClickListener(null)
        view = null
    }
}
