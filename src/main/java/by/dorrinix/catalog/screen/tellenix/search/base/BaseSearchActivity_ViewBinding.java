/*
 * Binds the views shared by the search screens (list, clear button, empty-state text, title and
 * search field) and sends clear-button clicks to the activity's clear method. Subclass bindings
 * run this constructor first and call this unbind last, after clearing their own views. unbind
 * nulls the shared fields and detaches the listener, and a second call throws.
 */
package by.dorrinix.catalog.screen.tellenix.search.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class BaseSearchActivity_ViewBinding implements Unbinder {
    public BaseSearchActivity target;
    public View clearButtonView;

    public BaseSearchActivity_ViewBinding(final BaseSearchActivity target, View view) {
        this.target = target;
        target.recycler = Utils.castView(Utils.findRequiredView(view, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'",
                RecyclerView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // uses in any missing-view error.
        View clearButton = Utils.findRequiredView(view, R.id.clear, "field 'clearButton' and method 'clear'");
        target.clearButton = clearButton;
        // A separate reference is kept because the activity's field is nulled in unbind before the
        // listener is removed.
        clearButtonView = clearButton;
        clearButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clear();
            }
        });
        target.emptyText = Utils.castView(Utils.findRequiredView(view, R.id.empty_text, "field 'emptyText'"), R.id.empty_text, "field 'emptyText'",
                TextView.class);
        target.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.searchCity = Utils.castView(Utils.findRequiredView(view, R.id.search_city, "field 'searchCity'"), R.id.search_city,
                "field 'searchCity'", EditText.class);
    }

    @Override
    public void unbind() {
        BaseSearchActivity target = this.target;
        // Guards only this level's target; subclasses check their own target before delegating
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recycler = null;
        target.clearButton = null;
        target.emptyText = null;
        target.title = null;
        target.searchCity = null;
        // Uses the binding's own reference, since target.clearButton is already null at this
        // point.
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
    }
}
