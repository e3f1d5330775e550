/*
 * Spinner adapter whose closed view shows each item's toString in a TextView inflated from
 * layoutResource, reusing convertView when one is given. The layout passed to ArrayAdapter serves
 * the views not built here, such as drop-down rows.
 */
package by.dorrinix.catalog.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import by.dorrinix.catalog.R;

import java.util.List;

public class SpinnerAdapter<T> extends ArrayAdapter<T> {

  public int layoutResource = R.layout.view_spinner_one_line;

  public SpinnerAdapter(Context context, List<T> items) {
    super(context, R.layout.view_simple_dropdown_one_line, items);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    TextView textView;
    if (convertView == null) {
      textView = (TextView)inflater.inflate(layoutResource, parent, false);
    } else {
      textView = (TextView)convertView;
    }

    T item = getItem(position);
    // Items must not be null, since toString is called on each one.
    textView.setText(item.toString());
    return textView;
  }

}
