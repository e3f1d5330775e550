/*
 * Wires a PickupPointsActivity's toolbar, tabs and view pager fields to views found by id under a
 * root view, and sends clicks on the retry button to the activity's setUpRetry. The binding keeps
 * the button itself so that unbind can detach the click listener. Unbind clears the fields, the
 * listener and the target, and can run only once.
 */
package by.dorrinix.catalog.screen.pickup_points;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.google.android.material.tabs.TabLayout;

public final class PickupPointsActivity_ViewBinding implements Unbinder {

    public PickupPointsActivity target;

    public View retryButton;

    public PickupPointsActivity_ViewBinding(
            PickupPointsActivity target,
            View source
    ) {
        this.target = target;

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar,
                "field 'toolbar'"), R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.tabs = Utils.castView(Utils.findRequiredView(source, R.id.tabs, "field 'tabs'"),
                R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.pager,
                "field 'viewPager'"), R.id.pager, "field 'viewPager'",
                ViewPager2.class);
        retryButton = Utils.findRequiredView(source, R.id.button_retry,
                "method 'setUpRetry'");
        // Clicks go through ButterKnife's debouncing listener, so taps that arrive before it
        // re-enables are ignored rather than calling setUpRetry again.
        retryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setUpRetry();
            }
        });
    }

    @Override
    public void unbind() {
        PickupPointsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the stored target first makes a second unbind call throw above instead of
        // touching fields that were already released.
        this.target = null;

        target.toolbar = null;
        target.tabs = null;
        target.viewPager = null;

        retryButton.setOnClickListener(null);
        retryButton = null;
    }
}
