/*
 * Binds a navigation elements activity to its layout. The constructor stores the toolbar and the
 * recycler list on the target and sends clicks on the retry button to
 * setUpNavigationElementsRetry, and unbind undoes all of it.
 */
package by.dorrinix.catalog.screen.subcategories;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class NavigationElementsActivity_ViewBinding implements Unbinder {
    public NavigationElementsActivity target;

    /**
     * Kept so unbind can remove the click listener, which holds a reference to the activity.
     */
    public View buttonRetry;

    public NavigationElementsActivity_ViewBinding(final NavigationElementsActivity target,
            View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.elementsRecycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'elementsRecycler'"), R.id.recycler, "field 'elementsRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.button_retry, "method 'setUpNavigationElementsRetry'");
        buttonRetry = view;
        // The debouncing listener drops a click that arrives before the main thread has finished
        // with the previous one, so a quick double tap calls the retry method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setUpNavigationElementsRetry();
            }
        });
    }

    @Override
    public void unbind() {
        NavigationElementsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this.target first means any second unbind throws.
        this.target = null;

        target.toolbar = null;
        target.elementsRecycler = null;

        buttonRetry.setOnClickListener(null);
        buttonRetry = null;
    }
}
