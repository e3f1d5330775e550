/*
 * Wires ParametersSwitchViewHolder to its row by binding the label and checkbox fields. Checkbox
 * clicks go to setUpChoice, and clicks on the row's R.id.view go to setUpChoiceView. The clicked
 * views are kept in fields so that unbind can detach their listeners, and unbind also clears the
 * holder's fields.
 */
package by.dorrinix.catalog.screen.comparison.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `ProductsComparisonAdapter$ParametersSwitchViewHolder_ViewBinding`(
    target: ProductsComparisonAdapter.ParametersSwitchViewHolder,
    view: View
) : Unbinder {
    var target: ProductsComparisonAdapter.ParametersSwitchViewHolder? = target
    var choiceClickView: View? = null
    var switchClickView: View? = null

    init {
        val viewHoler = target
        viewHoler.text = Utils.castView(Utils.findRequiredView(view, R.id.text_name, "field 'text'"), R.id.text_name, "field 'text'", TextView::class.java)
        val choiceView = Utils.findRequiredView(view, R.id.checkbox, "field 'choice' and method 'setUpChoice'")
        viewHoler.choice = Utils.castView(choiceView, R.id.checkbox, "field 'choice'", CheckBox::class.java)
        choiceClickView = choiceView
        // The debouncing listener drops rapid repeat clicks. By the time it fires, the checkbox
        // has already toggled itself, which setUpChoice relies on when it reads isChecked.
        choiceView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clickedView: View) {
                viewHoler.setUpChoice()
            }
        })
        // A click on the row itself calls setUpChoiceView, which toggles the checkbox in code
        // before running the same handler.
        val switchView = Utils.findRequiredView(view, R.id.view, "method 'setUpChoiceView'")
        switchClickView = switchView
        switchView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clickedView: View) {
                viewHoler.setUpChoiceView()
            }
        })

    }

    /**
     * Throws on a second call. Otherwise it nulls the fields and detaches both listeners so they
     * no longer call into the holder.
     */
    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.text = null
        target.choice = null
        choiceClickView!!.setOnClickListener(null)
        choiceClickView = null
        switchClickView!!.setOnClickListener(null)
        switchClickView = null
    }
}
