/*
 * Base for spinner adapters whose rows are inflated with an inflater made from the given context.
 * The closed row and the drop-down row follow the same path: reuse the passed-in view if there is
 * one, otherwise inflate a new view and store a view holder as its tag, then set the label for the
 * item at the position. Items and labels are read by casting this to
 * DictionaryRangeFilterAdapter.InputRangesAdapter, so an instance of any other type throws
 * ClassCastException in both row methods.
 */
package by.dorrinix.catalog.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.facet.FacetContent;
import by.dorrinix.catalog.screen.filter_products.adapter.DictionaryRangeFilterAdapter;

public abstract class BindableAdapter<T> extends BaseAdapter implements SpinnerAdapter {
    public final LayoutInflater inflater;

    public BindableAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Ids are the positions themselves, so they stay tied to an item only while the list order
     * does not change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        // A recycled view already carries its holder in the tag, so inflation and holder creation
        // happen only for new rows.
        if (view == null) {
            view = inflater.inflate(R.layout.support_simple_spinner_dropdown_item, parent, false);
            DictionaryRangeFilterAdapter.InputRangesAdapter.ViewHolder holder =
                    new DictionaryRangeFilterAdapter.InputRangesAdapter.ViewHolder(view);
            view.setTag(holder);
        }
        DictionaryRangeFilterAdapter.InputRangesAdapter adapter = (DictionaryRangeFilterAdapter.InputRangesAdapter) this;
        // position indexes items directly and must be below items.size(), or get throws.
        FacetContent content = adapter.items.get(position);
        ((DictionaryRangeFilterAdapter.InputRangesAdapter.ViewHolder) view.getTag()).text.setText(adapter.getItemText(content));
        return view;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if(view == null) {
            // The closed spinner uses the platform simple_spinner_item layout, while drop-down
            // rows use the support dropdown layout. Both must contain the view that ViewHolder
            // reads as text.
            view = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
            DictionaryRangeFilterAdapter.InputRangesAdapter.ViewHolder holder =
                    new DictionaryRangeFilterAdapter.InputRangesAdapter.ViewHolder(view);
            view.setTag(holder);
        }
        DictionaryRangeFilterAdapter.InputRangesAdapter adapter = (DictionaryRangeFilterAdapter.InputRangesAdapter) this;
        FacetContent content = adapter.items.get(position);
        ((DictionaryRangeFilterAdapter.InputRangesAdapter.ViewHolder) view.getTag()).text.setText(adapter.getItemText(content));
        return view;
    }
}
