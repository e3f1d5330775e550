/*
 * Array adapter for Time items whose rows show each item's text after a shared prefix.
 */
package by.dorrinix.catalog.screen.add_evlador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import by.dorrinix.catalog.core.backend.entity.second.Time;
import by.dorrinix.catalog.util.Locales;

import java.util.List;

public class TimeAdapter extends ArrayAdapter<Time> {

    /**
     * Set by callers after construction; if it is still null, String.format prints it as the word
     * null.
     */
    public String prefix;

    public TimeAdapter(Context context, int resource, List<Time> list) {
        super(context, resource, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // The row resource must be a TextView for the cast. A null item keeps the text
        // ArrayAdapter set. Otherwise prefix "at" and an item whose toString is "X" give "at X",
        // formatted with the app locale.
        if (getItem(position) != null) view.setText(String.format(Locales.INSTANCE.getAppLocale(),"%s %s",prefix,getItem(position).toString()));
        return view;
    }

}
