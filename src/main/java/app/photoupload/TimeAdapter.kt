/*
 * Fills a dropdown with Time values, showing each one as the unit text followed by the value's
 * string form.
 */
package app.photoupload

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.ui.LocaleHolder
import by.dorrinix.catalog.core.backend.entity.second.Time

class TimeAdapter(context: Context, objects: List<Time?>) : ArrayAdapter<Time?>(context, android.R.layout.simple_dropdown_item_1line, objects) {
	var unit: String? = null

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val view = super.getView(position, convertView, parent) as TextView
		// Null items keep the text ArrayAdapter already set. Only the collapsed view is
		// overridden, so the rows of the open dropdown show the plain default text.
		if (getItem(position) != null) {
			view.text = String.format(LocaleHolder.BELARUS, "%s %s", unit, getItem(position).toString())
		}
		return view
	}
}
