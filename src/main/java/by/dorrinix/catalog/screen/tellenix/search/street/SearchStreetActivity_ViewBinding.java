/*
 * Binds the street search screen's views and click handlers onto a SearchStreetActivity, on top of
 * what the base search binding sets up. The constructor finds each required view by id in source,
 * casts it into the activity's field, and attaches debounced listeners that forward to
 * onStreetChoose and retry. The two clickable views are kept in this binding so unbind can detach
 * their listeners. unbind may run only once: after it, target is null and a second call throws.
 */
package by.dorrinix.catalog.screen.tellenix.search.street;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.tellenix.search.base.BaseSearchActivity_ViewBinding;

public final class SearchStreetActivity_ViewBinding extends BaseSearchActivity_ViewBinding {
    public SearchStreetActivity target;

    public View chooseButtonView;

    public View retryButtonView;

    public SearchStreetActivity_ViewBinding(final SearchStreetActivity target, View source) {
        // The base binding runs first, and unbind calls super.unbind last, so the base part is set
        // up before the street-specific fields and torn down after them.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.choose_button, "field 'chooseButton' and method 'onStreetChoose'");
        target.chooseButton = Utils.castView(view, R.id.choose_button, "field 'chooseButton'", TextView.class);
        // Kept so unbind can remove this listener; the local view variable is then reused for the
        // retry button.
        chooseButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onStreetChoose();
            }
        });
        target.searchHint = Utils.castView(Utils.findRequiredView(source, R.id.search_hint, "field 'searchHint'"), R.id.search_hint, "field 'searchHint'", TextView.class);
        target.searchIcon = Utils.castView(Utils.findRequiredView(source, R.id.search_icon, "field 'searchIcon'"), R.id.search_icon, "field 'searchIcon'", ImageView.class);
        target.emptyTextView = Utils.castView(Utils.findRequiredView(source, R.id.empty_text, "field 'emptyTextView'"), R.id.empty_text, "field 'emptyTextView'", TextView.class);
        // The retry button is looked up only for its click, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
        retryButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        SearchStreetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a repeated unbind stop at the null check
        // above instead of running again.
        this.target = null;

        target.chooseButton = null;
        target.searchHint = null;
        target.searchIcon = null;
        target.emptyTextView = null;

        chooseButtonView.setOnClickListener(null);
        chooseButtonView = null;
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;

        super.unbind();
    }
}
