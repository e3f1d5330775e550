/*
 * Wires a DefinedRangeViewHolder to its row. It finds the required name and checkbox views, casts
 * them into the holder's fields, and attaches click listeners so that the checkbox runs
 * setUpChoice and the row container runs setUpChoiceView. unbind undoes this by clearing the
 * holder fields and both listeners, and it can run only once.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `DictionaryRangeFilterAdapter$DefinedRangeViewHolder_ViewBinding`(private var target: DictionaryRangeFilterAdapter.DefinedRangeViewHolder?,
                                                                        view: View) : Unbinder {

    private var choiceView: View? = null

    private var choiceViewContainer: View? = null

    init {

        // findRequiredView fails with the quoted description when the layout lacks the id, and
        // castView fails when the view has another type.
        target!!.name = Utils.castView(Utils.findRequiredView(view, R.id.text_name, "field 'name'"), R.id.text_name, "field 'name'", TextView::class.java)
        val view1: View = Utils.findRequiredView(view, R.id.checkbox, "field 'choice' and method 'setUpChoice'")
        target!!.choice = Utils.castView(view1, R.id.checkbox, "field 'choice'", CheckBox::class.java)
        choiceView = view1
        // The debouncing listener drops repeat clicks that arrive too quickly, so a burst of taps
        // does not toggle the selection repeatedly.
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target!!.setUpChoice()
            }
        })

        val view2: View = Utils.findRequiredView(view, R.id.view, "method 'setUpChoiceView'")
        choiceViewContainer = view2
        view2.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target!!.setUpChoiceView()
            }
        })
    }

    override fun unbind() {
        // target is nulled straight away, so a second unbind reaches the throw.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.name = null
        target.choice = null

        choiceView!!.setOnClickListener(null)
        choiceView = null
        choiceViewContainer!!.setOnClickListener(null)
        choiceViewContainer = null
    }
}
