/*
 * Connects a NavigationClassifiersActivity to its layout. The constructor fills the activity's
 * toolbar and recycler fields and attaches click handlers to the search plate and retry views.
 * unbind releases everything the constructor set.
 */
package by.dorrinix.catalog.screen.categories;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class NavigationClassifiersActivity_ViewBinding implements Unbinder {
    public NavigationClassifiersActivity target;

    /**
     * Kept only so unbind can remove the listener again; the activity never sees this view.
     */
    public View searchPlateView;

    public View retryView;

    public NavigationClassifiersActivity_ViewBinding(final NavigationClassifiersActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is absent, and castView
        // throws when the view has another class, so a layout mismatch fails here at construction.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.classifiersRecycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'classifiersRecycler'"), R.id.recycler, "field 'classifiersRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.searchPlate, "method 'onSearchPlateClick'");
        searchPlateView = view;
        // DebouncingOnClickListener drops a click that arrives right after another debounced
        // click, so a quick double tap calls onSearchPlateClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSearchPlateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_retry, "method 'onRetry'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRetry();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes any later unbind call throw
        // instead of clearing twice.
        NavigationClassifiersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.classifiersRecycler = null;
        searchPlateView.setOnClickListener(null);
        searchPlateView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
