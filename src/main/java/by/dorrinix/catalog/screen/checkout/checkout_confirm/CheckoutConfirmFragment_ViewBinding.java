/*
 * Connects a CheckoutConfirmFragment to its inflated view. The constructor finds the required
 * recycler view and stores it in the fragment's field. It also gives the retry button a debounced
 * click listener that calls the fragment's retryClick. unbind undoes both steps exactly once, and
 * a second call throws.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class CheckoutConfirmFragment_ViewBinding implements Unbinder {
    public CheckoutConfirmFragment target;

    /**
     * Kept only so unbind can detach the click listener from the same button.
     */
    public View viewButtonRetry;

    public CheckoutConfirmFragment_ViewBinding(CheckoutConfirmFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryClick'");
        viewButtonRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                // The debouncing base class filters rapid repeated taps before this call is
                // reached.
                target.retryClick();
            }

        });
    }

    @Override
    public void unbind() {
        CheckoutConfirmFragment target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        viewButtonRetry.setOnClickListener(null);
        viewButtonRetry = null;

    }
}
