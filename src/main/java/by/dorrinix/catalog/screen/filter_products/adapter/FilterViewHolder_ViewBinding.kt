/*
 * Fills a FilterViewHolder's six view fields from one inflated row, and later clears them. Only
 * the description view gets a listener here: a debouncing one that calls
 * onParameterDescriptionClick. The row view and the remove button get their listeners from
 * FiltersAdapter.onBindViewHolder instead. That is why unbind tracks and removes just this one
 * listener.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `FiltersAdapter$FilterViewHolder_ViewBinding`(target: FiltersAdapter.FilterViewHolder, source: View) : Unbinder {

    /**
     * Becomes null after unbind, so a second unbind call throws IllegalStateException.
     */
    var target: FiltersAdapter.FilterViewHolder? = target

    var parameterDescriptionView: View? = null

    override fun unbind() {
        if (target == null) throw IllegalStateException("Bindings already cleared.")

        target?.name = null
        target?.separator = null
        target?.value = null
        target?.button = null
        target?.view = null
        target?.parameterDescriptionView = null

        // The row and button listeners set in FiltersAdapter.onBindViewHolder are not cleared
        // here.
        parameterDescriptionView?.setOnClickListener(null)
        parameterDescriptionView = null

        target = null
    }

    init {

        target.name = Utils.castView(Utils.findRequiredView(
            source,
            R.id.text_name,
            "field 'name'"
        ), R.id.text_name, "field 'name'", TextView::class.java)

        // separator, button and view are declared as plain View, so they are stored without a
        // cast.
        target.separator = Utils.findRequiredView(source, R.id.space_separator, "field 'separator'")

        target.value = Utils.castView(Utils.findRequiredView(
            source,
            R.id.text_value,
            "field 'value'"
        ), R.id.text_value, "field 'value'", TextView::class.java)

        target.button = Utils.findRequiredView(source, R.id.button_remove, "field 'button'")
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'")

        val view = Utils.findRequiredView(
            source,
            R.id.parameterDescriptionView,
            "field 'parameterDescriptionView' and method 'onParameterDescriptionClick'"
        )

        // The same view object becomes both the holder's field and the click target tracked below.
        target.parameterDescriptionView = view

        parameterDescriptionView = view!!.also {
            it.setOnClickListener(object : DebouncingOnClickListener() {

                override fun doClick(view: View) {
                    target.onParameterDescriptionClick()
                }
            })
        }
    }
}
