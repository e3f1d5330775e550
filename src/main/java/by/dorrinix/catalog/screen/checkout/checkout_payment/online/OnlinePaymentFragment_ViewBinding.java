/*
 * Finds the recycler view in source and stores it in the fragment's paymentList field during
 * construction; a() undoes this by clearing that field.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView;

public final class OnlinePaymentFragment_ViewBinding implements Unbinder {
  public OnlinePaymentFragment target;

  public OnlinePaymentFragment_ViewBinding(OnlinePaymentFragment target, View source) {
    this.target = target;

    // read from Utils; the value is not used
    int utilsValue = Utils.a_2;
    target.paymentList = Utils.castView(source.findViewById(R.id.recycler), R.id.recycler, "field 'paymentList'", RecyclerView.class);
  }

  @Override
  public void a() {
    OnlinePaymentFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the stored target before clearing the field is what makes a second call to a() hit
    // the exception above instead of running again.
    this.target = null;

    target.paymentList = null;
  }
}
