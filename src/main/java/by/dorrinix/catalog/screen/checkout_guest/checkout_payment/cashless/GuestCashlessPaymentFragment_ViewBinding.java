/*
 * Sets the recycler field of GuestCashlessPaymentFragment from the view with id recycler in
 * source, cast to RecyclerView. unbind sets the field back to null.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class GuestCashlessPaymentFragment_ViewBinding implements Unbinder {
    public GuestCashlessPaymentFragment target;

    public GuestCashlessPaymentFragment_ViewBinding(GuestCashlessPaymentFragment target, View source) {
        this.target = target;

        target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GuestCashlessPaymentFragment target = this.target;
        // A repeated unbind throws here, because this.target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
