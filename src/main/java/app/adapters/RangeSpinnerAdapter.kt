/*
 * Supplies spinner rows whose text is a FacetContent name formatted by
 * DictionaryRangeFilterAdapter.InputRangesAdapter.formatName. It uses a compact layout for the
 * closed spinner and a dropdown layout for the open list. Each new view gets a ViewHolder in its
 * tag, and a recycled view passed back in reuses that holder instead of looking up its text view
 * again.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import by.dorrinix.catalog.screen.filter_products.adapter.DictionaryRangeFilterAdapter

abstract class RangeSpinnerAdapter<T>(context: Context) : BaseAdapter(), SpinnerAdapter {

    private val inflater = LayoutInflater.from(context)

    /**
     * Subclasses must return FacetContent items, since getView and getDropDownView cast the result
     * and any other type throws ClassCastException.
     */
    abstract override fun getItem(position: Int): T

    /**
     * Ids are just positions, so they are not stable across data changes.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, v: View?, parent: ViewGroup): View {
        var view = v
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_spinner_item, parent, false)
            view.tag = DictionaryRangeFilterAdapter.InputRangesAdapter
                .ViewHolder(view)
        }

        val item = getItem(position) as FacetContent
        val holder = view.tag as DictionaryRangeFilterAdapter.InputRangesAdapter.ViewHolder
        holder.textView.text = DictionaryRangeFilterAdapter.InputRangesAdapter.formatName(item)
        return view
    }

    override fun getDropDownView(position: Int, v: View?, parent: ViewGroup): View {
        var view = v
        if (view == null) {
            view = inflater.inflate(
                R.layout.support_simple_spinner_dropdown_item,
                parent, false
            )
            view.tag = DictionaryRangeFilterAdapter.InputRangesAdapter.ViewHolder(view)
        }

        val item = getItem(position) as FacetContent
        val holder = view.tag as DictionaryRangeFilterAdapter.InputRangesAdapter.ViewHolder
        holder.textView.text = DictionaryRangeFilterAdapter.InputRangesAdapter.formatName(item)
        return view
    }
}
