/*
 * Binds the recyclerView field of GuestCheckoutConfirmFragment and makes a click on button_retry
 * call retryClick on the fragment. DebouncingOnClickListener drops further clicks that arrive
 * before the current one has been handled. The retry view is kept in a field so that unbind can
 * remove its listener.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class GuestCheckoutConfirmFragment_ViewBinding implements Unbinder {
    public GuestCheckoutConfirmFragment target;

    public View retryButton;

    public GuestCheckoutConfirmFragment_ViewBinding(final GuestCheckoutConfirmFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryClick'");
        retryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.retryClick();
            }
        });
    }

    @Override
    public void unbind() {
        GuestCheckoutConfirmFragment target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listener ends the view's hold on the fragment, which the anonymous listener
        // captured.
        retryButton.setOnClickListener(null);
        retryButton = null;
    }
}
