/*
 * Binds the product-info screen's views from a root view into the activity's fields and routes
 * retry-button clicks to the activity's retry method. The constructor looks up every view by id,
 * and ButterKnife's required lookups throw if an id is absent or the view has a different type, so
 * the layout must already be set. unbind reverses the binding: it nulls each field and detaches
 * the listener, and a second call throws.
 */
package by.dorrinix.catalog.screen.tellenix.product_info;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import app.futured.hauler.HaulerView;

public final class TellenixProductInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards is what marks this binding as already
     * cleared.
     */
    public TellenixProductInfoActivity target;
    /**
     * Kept only so unbind can detach the click listener; the activity has no field for this
     * button.
     */
    public View retryButton;

    public TellenixProductInfoActivity_ViewBinding(TellenixProductInfoActivity target, View view) {
        this.target = target;
        target.snackbarContent = Utils.castView(Utils.findRequiredView(view, R.id.snackbarContent, "field 'snackbarContent'"),
                R.id.snackbarContent, "field 'snackbarContent'", CoordinatorLayout.class);
        target.dragLayout = Utils.castView(Utils.findRequiredView(view, R.id.drag_layout, "field 'dragLayout'"), R.id.drag_layout,
                "field 'dragLayout'", HaulerView.class);
        target.tellenixTitle = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'tellenixTitle'"), R.id.title, "field 'tellenixTitle'",
                TextView.class);
        target.tellenixMessage = Utils.castView(Utils.findRequiredView(view, R.id.message, "field 'tellenixMessage'"), R.id.message,
                "field 'tellenixMessage'", TextView.class);
        target.buttonCart = Utils.castView(Utils.findRequiredView(view, R.id.finish_button, "field 'buttonCart'"), R.id.finish_button,
                "field 'buttonCart'", Button.class);
        // Stored as a plain View with no cast, so any view type under this id is accepted.
        target.resultIcon = Utils.findRequiredView(view, R.id.result_icon, "field 'resultIcon'");
        (retryButton = Utils.findRequiredView(view, R.id.button_retry, "method 'retry'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so
                // a burst of taps does not run retry repeatedly.
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        TellenixProductInfoActivity target = this.target;
        // A second unbind fails here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.snackbarContent = null;
        target.dragLayout = null;
        target.tellenixTitle = null;
        target.tellenixMessage = null;
        target.buttonCart = null;
        target.resultIcon = null;
        // Removing the listener drops the anonymous class's reference to the activity, so the
        // button no longer keeps it reachable.
        this.retryButton.setOnClickListener(null);
        this.retryButton = null;
    }
}
