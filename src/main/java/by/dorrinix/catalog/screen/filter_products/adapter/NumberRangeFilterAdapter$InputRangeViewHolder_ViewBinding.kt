/*
 * Connects an InputRangeViewHolder to its two inputs. For both the lower and upper field it finds
 * the view by id, stores it as an EditText in the holder, adds a focus listener that calls
 * isRangeFocusChanged and adds a TextWatcher that forwards each text change to setUpRangeFrom or
 * setUpRangeTo. unbind nulls the holder's fields, then removes the focus listeners and the exact
 * watcher instances kept in this class; a second call throws.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `NumberRangeFilterAdapter$InputRangeViewHolder_ViewBinding`(
    target: NumberRangeFilterAdapter.InputRangeViewHolder,
    view: View
) : Unbinder {

    private var target: NumberRangeFilterAdapter.InputRangeViewHolder? = target
    private var rangeFromView: View? = null
    /**
     * Kept because removeTextChangedListener needs the same instance that was added.
     */
    private var rangeFromWatcher: TextWatcher? = null
    private var rangeToView: View? = null
    private var rangeToWatcher: TextWatcher? = null

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.rangeFrom = null
        target.rangeTo = null
        rangeFromView!!.onFocusChangeListener = null
        (rangeFromView as TextView).removeTextChangedListener(rangeFromWatcher!!)
        rangeFromWatcher = null
        rangeFromView = null
        rangeToView!!.onFocusChangeListener = null
        (rangeToView as TextView).removeTextChangedListener(rangeToWatcher!!)
        rangeToWatcher = null
        rangeToView = null
    }

    init {
        val fromView = Utils.findRequiredView(view, R.id.edit_range_from, "field 'rangeFrom', method 'isRangeFocusChanged', and method 'setUpRangeFrom'")
        target.rangeFrom = Utils.castView(fromView, R.id.edit_range_from, "field 'rangeFrom'", EditText::class.java)
        rangeFromView = fromView
        fromView.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // Both fields call the same handler, which checks each field itself, so which view
                // changed is not passed.
                target.isRangeFocusChanged(hasFocus)
            }
        }
        )
        val fromWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}

            // Runs on every change, including a programmatic setText such as the adapter's rebind,
            // so the holder sees each new value. The other two callbacks do nothing.
            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                target.setUpRangeFrom(sequence)
            }
        }
        rangeFromWatcher = fromWatcher
        (fromView as TextView).addTextChangedListener(fromWatcher)
        // findRequiredView throws if the layout lacks this id, so both inputs must exist.
        val toView = Utils.findRequiredView(view, R.id.edit_range_to, "field 'rangeTo', method 'isRangeFocusChanged', and method 'setUpRangeTo'")
        target.rangeTo = Utils.castView(toView, R.id.edit_range_to, "field 'rangeTo'", EditText::class.java)
        rangeToView = toView
        toView.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                target.isRangeFocusChanged(hasFocus)
            }
        }
        )
        val toWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                target.setUpRangeTo(sequence)
            }
        }
        rangeToWatcher = toWatcher
        (toView as TextView).addTextChangedListener(toWatcher)
    }
}
