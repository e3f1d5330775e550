/*
 * Binds RaldaviaPaymentFragment's paymentList to the recycler view in the given layout and clears
 * that field on unbind. unbind works only once; a second call throws.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView;

public final class RaldaviaPaymentFragment_ViewBinding implements Unbinder {
  public RaldaviaPaymentFragment target;

  public RaldaviaPaymentFragment_ViewBinding(RaldaviaPaymentFragment target, View source) {
    this.target = target;

    // The field string only labels the error castView reports when the view it finds is not this
    // RecyclerView type.
    target.paymentList = Utils.castView(
        source.findViewById(R.id.recycler), R.id.recycler, "field 'paymentList'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
    RaldaviaPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentList = null;
  }
}
