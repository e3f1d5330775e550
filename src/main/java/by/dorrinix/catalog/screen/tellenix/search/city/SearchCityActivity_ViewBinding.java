/*
 * Binds the city search screen on top of the shared search views: the base constructor binds the
 * list, clear button and search field, then this adds the choose button, hint, icon and retry
 * button, sending clicks to onCityChoose and retry. It keeps its own cityTarget apart from the
 * inherited target, so each level tracks its own cleared state. unbind clears the city-only views
 * and listeners first and then delegates to the base.
 */
package by.dorrinix.catalog.screen.tellenix.search.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.tellenix.search.base.BaseSearchActivity_ViewBinding;

public final class SearchCityActivity_ViewBinding extends BaseSearchActivity_ViewBinding {
    /**
     * Same activity as the inherited target until unbind; nulled here independently of the base
     * class's field.
     */
    public SearchCityActivity cityTarget;
    public View chooseButtonView;
    public View retryButton;

    public SearchCityActivity_ViewBinding(final SearchCityActivity target, View view) {
        super(target, view);
        this.cityTarget = target;
        // Looked up as a View first so the uncast reference can be kept for removing the listener
        // later.
        View chooseButton = Utils.findRequiredView(view, R.id.choose_button,
                "field 'chooseButton' and method 'onCityChoose'");
        target.chooseButton = Utils.castView(chooseButton, R.id.choose_button,
                "field 'chooseButton'", TextView.class);
        chooseButtonView = chooseButton;
        chooseButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCityChoose();
            }
        });
        target.searchHint = Utils.castView(Utils.findRequiredView(view, R.id.search_hint, "field 'searchHint'"),
                R.id.search_hint, "field 'searchHint'", TextView.class);
        target.searchIcon = Utils.castView(Utils.findRequiredView(view, R.id.search_icon, "field 'searchIcon'"),
                R.id.search_icon, "field 'searchIcon'", ImageView.class);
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
        SearchCityActivity target = cityTarget;
        // A repeated unbind throws here, before reaching the base class's own check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        cityTarget = null;
        target.chooseButton = null;
        target.searchHint = null;
        target.searchIcon = null;
        chooseButtonView.setOnClickListener(null);
        chooseButtonView = null;
        this.retryButton.setOnClickListener(null);
        this.retryButton = null;
        // The base unbind runs last, after the city-only views are released.
        super.unbind();
    }
}
