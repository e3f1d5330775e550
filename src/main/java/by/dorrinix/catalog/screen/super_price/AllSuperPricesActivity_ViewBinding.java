/*
 * Binds the all super prices activity to its layout. The toolbar and the super_prices_list
 * recycler are stored on the target, and a click on the retry button calls onButtonRetryClick.
 * unbind clears both fields and detaches the click listener.
 */
package by.dorrinix.catalog.screen.super_price;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class AllSuperPricesActivity_ViewBinding implements Unbinder {
    public AllSuperPricesActivity target;

    public View buttonRetry;

    public AllSuperPricesActivity_ViewBinding(final AllSuperPricesActivity target, View source) {
        this.target = target;

        View view;
        // Both lookups throw if source has no view with that id or if the view found there has
        // another type.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.superPricesList = Utils.castView(Utils.findRequiredView(source, R.id.super_prices_list, "field 'superPricesList'"), R.id.super_prices_list, "field 'superPricesList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.button_retry, "method 'onButtonRetryClick'");
        buttonRetry = view;
        // Clicks are debounced, so a burst of taps within one frame reaches onButtonRetryClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonRetryClick();
            }
        });
    }

    @Override
    public void unbind() {
        AllSuperPricesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.superPricesList = null;

        // Removing the listener drops its reference to the activity, which the final target
        // parameter captured.
        buttonRetry.setOnClickListener(null);
        buttonRetry = null;
    }
}
