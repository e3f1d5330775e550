/*
 * Connects a DefinedRangeViewHolder to its inflated row. It finds the name text and the checkbox
 * by id, stores them in the holder's fields and sets debounced click listeners: the checkbox calls
 * setUpChoice and the row calls setUpChoiceView. unbind reverses this by nulling the holder's
 * fields and removing both listeners, reaching the views through the references kept here, and a
 * second call throws.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `NumberRangeFilterAdapter$DefinedRangeViewHolder_ViewBinding`(
    target: NumberRangeFilterAdapter.DefinedRangeViewHolder,
    view: View
) : Unbinder {

    private var target: NumberRangeFilterAdapter.DefinedRangeViewHolder? = target
    private var choiceView: View? = null
    private var rowView: View? = null

    override fun unbind() {
        // The target is nulled first, so any later unbind fails here.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.name = null
        target.choice = null
        choiceView!!.setOnClickListener(null)
        choiceView = null
        rowView!!.setOnClickListener(null)
        rowView = null
    }

    init {
        target.name = Utils.castView(Utils.findRequiredView(view, R.id.text_name, "field 'name'"), R.id.text_name, "field 'name'", TextView::class.java)
        val checkbox = Utils.findRequiredView(view, R.id.checkbox, "field 'choice' and method 'setUpChoice'")
        target.choice = Utils.castView(checkbox, R.id.checkbox, "field 'choice'", CheckBox::class.java)
        choiceView = checkbox
        checkbox.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.setUpChoice()
            }
        })
        // The row view gets only a listener, not a holder field.
        val row = Utils.findRequiredView(view, R.id.view, "method 'setUpChoiceView'")
        rowView = row
        row.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.setUpChoiceView()
            }
        })
    }
}
