/*
 * Binds the spinner row holder's text field to the standard android.R.id.text1 view on
 * construction and nulls it on unbind. A second unbind throws IllegalStateException because the
 * first one clears target.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

class `DictionaryRangeFilterAdapter$InputRangesAdapter$ViewHolder_ViewBinding`(private var target: DictionaryRangeFilterAdapter.InputRangesAdapter.ViewHolder?,
                                                                               view: View) : Unbinder {

    init {
        target!!.text = Utils.castView(Utils.findRequiredView(view, android.R.id.text1, "field 'text'"), android.R.id.text1, "field 'text'", TextView::class.java)
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.text = null
    }
}
