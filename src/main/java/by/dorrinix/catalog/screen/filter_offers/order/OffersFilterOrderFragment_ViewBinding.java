/*
 * Looks up R.id.recycler in the fragment's layout, checks it is an androidx RecyclerView and
 * stores it in ordersRecycler; unbind clears that field once and throws on a repeat call.
 */
package by.dorrinix.catalog.screen.filter_offers.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class OffersFilterOrderFragment_ViewBinding implements Unbinder {
    public OffersFilterOrderFragment target;

    public OffersFilterOrderFragment_ViewBinding(OffersFilterOrderFragment target, View source) {
        this.target = target;

        target.ordersRecycler = Utils
                .castView(Utils.findRequiredView(source, R.id.recycler, "field 'ordersRecycler'"), R.id.recycler, "field 'ordersRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OffersFilterOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first marks this binding as used up, which the null check above relies
        // on.
        this.target = null;

        target.ordersRecycler = null;
    }
}
