/*
 * Lists items in a spinner-style control, using the layout passed to the superclass for the
 * dropdown rows and a different one-line layout, inflated in getView, for the closed view.
 */
package app.dorsavel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import by.dorrinix.catalog.R

class DropdownAdapter<T>(
    context: Context,
    objects: List<T>
) : ArrayAdapter<T>(context, R.layout.view_simple_dropdown_one_line, objects) {

    private val layoutResId = R.layout.view_spinner_one_line

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        // A recycled view is reused as is, so the root of the view_spinner_one_line layout must be
        // a TextView or the cast fails.
        val textView = convertView?.let {
            it as TextView
        } ?: run {
            val view = inflater.inflate(layoutResId, parent, false)
            view as TextView
        }
        // The text comes from toString, so a null item shows the text "null".
        textView.text = getItem(position).toString()
        return textView
    }

}
