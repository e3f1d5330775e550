/*
 * Wires an InputRangeViewHolder to its two spinners by storing them in the holder's fields and
 * installing item-selected listeners. Each selection calls setUpRanges first and then the holder
 * method for its own bound, passing the selected position. onNothingSelected does nothing. unbind
 * clears the fields and both listeners and can run only once, because target is nulled on the
 * first call.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `DictionaryRangeFilterAdapter$InputRangeViewHolder_ViewBinding`(private var target: DictionaryRangeFilterAdapter.InputRangeViewHolder?,
                                                                      view: View) : Unbinder {
    private var rangeFromView: View? = null
    private var rangeToView: View? = null

    init {
        // The description names every member bound to this view, and it shows in the error when
        // the view is missing.
        val view1: View = Utils.findRequiredView(view, R.id.spinner_range_from, "field 'rangeFrom', method 'setUpRanges', and method 'setUpRangeFrom'")
        target!!.rangeFrom = Utils.castView(view1, R.id.spinner_range_from, "field 'rangeFrom'", Spinner::class.java)
        rangeFromView = view1
        (view1 as AdapterView<*>).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, id: Long) {
                // setUpRanges has to clear the checked ranges before the new lower index is
                // stored.
                target!!.setUpRanges()
                target!!.setUpRangeFrom(i)
            }

        }
        val view2: View = Utils.findRequiredView(view, R.id.spinner_range_to, "field 'rangeTo', method 'setUpRanges', and method 'setUpRangeTo'")
        target!!.rangeTo = Utils.castView(view2, R.id.spinner_range_to, "field 'rangeTo'", Spinner::class.java)
        rangeToView = view2
        (view2 as AdapterView<*>).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, id: Long) {

                target!!.setUpRanges()
                // This follows the same order as the from spinner, so that clearing happens before
                // toDictionaryIndex is set.
                target!!.setUpRangeTo(i)
            }

        }
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.rangeFrom = null
        target.rangeTo = null
        (rangeFromView as AdapterView<*>).onItemSelectedListener = null
        rangeFromView = null
        (rangeToView as AdapterView<*>).onItemSelectedListener = null
        rangeToView = null
    }
}
