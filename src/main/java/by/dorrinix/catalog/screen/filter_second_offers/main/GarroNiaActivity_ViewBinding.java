/*
 * Binds three widgets of the activity's layout onto its fields and wires a click handler that
 * forwards to the activity, then undoes both in unbind. Construction fails if any of the four
 * required ids is missing from the source view. Unbind may run only once, because it nulls target
 * first and throws on a repeat call.
 */
package by.dorrinix.catalog.screen.filter_second_offers.main;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class GarroNiaActivity_ViewBinding implements Unbinder {

    public GarroNiaActivity target;

    /**
     * Kept so that unbind can detach the click listener; the activity has no field for this view.
     */
    public View showFilterResultButtonView;

    public GarroNiaActivity_ViewBinding(final GarroNiaActivity target, View source) {
        this.target = target;

        target.progressView = Utils.b(Utils.findRequiredView(source, R.id.progressView, "field 'progressView'"), R.id.progressView, "field 'progressView'", ProgressBar.class);
        target.toolbar = Utils.b(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.status = Utils.b(Utils.findRequiredView(source, R.id.text_status, "field 'status'"), R.id.text_status, "field 'status'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.showFilterResultButtonView, "method 'onShowFilterResultButtonClicked'");
        showFilterResultButtonView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so rapid taps reach the activity's handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowFilterResultButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GarroNiaActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressView = null;
        target.toolbar = null;
        target.status = null;

        showFilterResultButtonView.setOnClickListener(null);
        showFilterResultButtonView = null;
    }
}
