/*
 * Binds the country search screen on top of the shared search views, adding the search hint and a
 * retry button whose clicks call the activity's retry. unbind clears these and detaches the
 * listener, then delegates to the base, which clears the shared views.
 */
package by.dorrinix.catalog.screen.tellenix.search.country;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.tellenix.search.base.BaseSearchActivity_ViewBinding;

public final class SearchCountryActivity_ViewBinding extends BaseSearchActivity_ViewBinding {
    /**
     * Tracked apart from the inherited target so this level's cleared state is checked on its own.
     */
    public SearchCountryActivity countryTarget;
    public View retryButton;

    public SearchCountryActivity_ViewBinding(final SearchCountryActivity target, View view) {
        super(target, view);
        this.countryTarget = target;
        target.searchHint = Utils.castView(Utils.findRequiredView(view, R.id.search_hint, "field 'searchHint'"), R.id.search_hint, "field 'searchHint'", TextView.class);
        (retryButton = Utils.findRequiredView(view, R.id.button_retry, "method 'retry'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.retry();
                    }
                });
    }

    @Override
    public void unbind() {
        SearchCountryActivity target = this.countryTarget;
        // A second unbind throws here before the base is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.countryTarget = null;
        target.searchHint = null;
        this.retryButton.setOnClickListener(null);
        this.retryButton = null;
        // Base cleanup runs last, after the country-only view and listener are released.
        super.unbind();
    }
}
