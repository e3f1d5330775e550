/*
 * Connects a CheckedViewHolder to the views of one checkbox row, and later disconnects them. The
 * constructor looks up each required view by id and stores it in the holder's fields, with a cast
 * where the field has a specific type. It also attaches debouncing click listeners that call
 * setUpChoice, onParameterDescriptionClick and setUpChoiceView on the holder. The views that carry
 * listeners are also kept in this object's own fields. unbind clears the holder's fields, detaches
 * those listeners and drops the holder, so each binding can be unbound only once.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `FiltersAdapter$CheckedViewHolder_ViewBinding`(target: FiltersAdapter.CheckedViewHolder, source: View) : Unbinder {

    /**
     * Stays non-null until unbind runs. unbind then treats null as "already cleared" and throws on
     * any second call.
     */
    var target: FiltersAdapter.CheckedViewHolder? = target

    /**
     * Holds the R.id.view row, not the source view. It is kept only so unbind can detach its click
     * listener.
     */
    var rootView: View? = null
    /**
     * The same checkbox object as target.choice, kept here so unbind can remove its listener.
     */
    var choiceView: View? = null
    var parameterDescriptionView: View? = null

    override fun unbind() {
        if (target == null) throw IllegalStateException("Bindings already cleared.")

        target?.name = null
        target?.choice = null
        target?.value = null
        target?.parameterDescriptionView = null

        // Listeners are removed before the references are dropped, so these views no longer call
        // into a holder whose fields are now null.
        choiceView?.setOnClickListener(null)
        choiceView = null

        parameterDescriptionView?.setOnClickListener(null)
        parameterDescriptionView = null

        rootView?.setOnClickListener(null)
        rootView = null

        target = null
    }

    init {
        // The description strings are used only in the error raised when the id is missing or the
        // view has another type.
        target.name = Utils.castView(Utils.findRequiredView(
            source,
            R.id.text_name,
            "field 'name'"
        ), R.id.text_name, "field 'name'", TextView::class.java)

        // The checkbox is looked up once and serves as both the holder's field and the click
        // target, which is why its description names both.
        var view = Utils.findRequiredView(source, R.id.checkbox, "field 'choice' and method 'setUpChoice'")
        target.choice = Utils.castView(view, R.id.checkbox, "field 'choice'", CheckBox::class.java)
        // The listener calls setUpChoice on the captured holder each time the checkbox is tapped.
        choiceView = view!!.also {
            it.setOnClickListener(object : DebouncingOnClickListener() {

                override fun doClick(view: View) {
                    target.setUpChoice()
                }
            })
        }

        target.value = Utils.castView(Utils.findRequiredView(
            source,
            R.id.text_value,
            "field 'value'"
        ), R.id.text_value, "field 'value'", TextView::class.java)

        view = Utils.findRequiredView(
            source,
            R.id.parameterDescriptionView,
            "field 'parameterDescriptionView' and method 'onParameterDescriptionClick'"
        )
        target.parameterDescriptionView = view
        parameterDescriptionView = view!!.also {
            it.setOnClickListener(object : DebouncingOnClickListener() {

                override fun doClick(view: View) {
                    target.onParameterDescriptionClick()
                }
            })
        }

        // R.id.view is bound only for its click. A tap anywhere on it goes to setUpChoiceView,
        // which toggles the checkbox itself before applying the choice.
        view = Utils.findRequiredView(source, R.id.view, "method 'setUpChoiceView'")
        rootView = view!!.also {
            it.setOnClickListener(object : DebouncingOnClickListener() {

                override fun doClick(view: View) {
                    target.setUpChoiceView()
                }
            })
        }
    }
}
