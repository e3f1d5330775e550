/*
 * Binds a DictionaryFilterAdapter.ViewHolder to its row view and wires the row's clicks. The
 * constructor fills the name and choice fields by view id and attaches debouncing click listeners
 * that call setUpChoice for the checkbox and setUpChoiceView for the R.id.view area. unbind
 * reverses all of this and can run only once.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `DictionaryFilterAdapter$ViewHolder_ViewBinding`(
    target: DictionaryFilterAdapter.ViewHolder,
    source: View
) : Unbinder {

    private var target: DictionaryFilterAdapter.ViewHolder? = target

    private var choiceView: View? = null

    private var clickableArea: View? = null

    init {
        // The description strings name the field or method in the error raised when a required
        // view is missing or has the wrong type.
        target.name = Utils.castView(
            Utils.findRequiredView(source, R.id.text_name, "field 'name'"),
            R.id.text_name,
            "field 'name'",
            TextView::class.java
        )
        val view = Utils.findRequiredView(source, R.id.checkbox,
            "field 'choice' and method 'setUpChoice'")
        target.choice = Utils.castView(
            view, R.id.checkbox, "field 'choice'",
            CheckBox::class.java
        )
        choiceView = view
        // DebouncingOnClickListener ignores clicks that arrive again too quickly, so a double tap
        // does not toggle twice.
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.setUpChoice()
            }

        })

        val view2 = Utils.findRequiredView(source, R.id.view,
            "method 'setUpChoiceView'")
        clickableArea = view2
        view2.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.setUpChoiceView()
            }
        })
    }

    override fun unbind() {
        // A second unbind fails here because target was cleared the first time.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.name = null
        target.choice = null
        choiceView?.setOnClickListener(null)
        choiceView = null
        clickableArea?.setOnClickListener(null)
        clickableArea = null
    }

}
