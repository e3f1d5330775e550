/*
 * Connects a TellenixCardTransationFragment to its views through Butter Knife. The constructor
 * finds the required recycler and retry button inside the source view, puts the recycler on the
 * fragment, and sends debounced clicks on the button to the fragment's retry method. unbind
 * reverses both steps and may run only once.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class TellenixCardTransationFragment_ViewBinding implements Unbinder {
    public TellenixCardTransationFragment target;

    public View viewButtonRetry;

    public TellenixCardTransationFragment_ViewBinding(final TellenixCardTransationFragment fragment, View source) {
        this.target = fragment;

        fragment.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"),
                R.id.recycler, "field 'recycler'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
        viewButtonRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.retry();
            }
        });
    }

    @Override
    public void unbind() {
        TellenixCardTransationFragment target = this.target;
        // The first unbind sets target to null, so a second call lands here and throws instead of
        // touching fields that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycler = null;

        viewButtonRetry.setOnClickListener(null);
        viewButtonRetry = null;
    }
}
