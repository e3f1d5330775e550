/*
 * Finds the recycler in the fragment's root view and assigns it to the fragment; unbind clears
 * both that field and the held fragment.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cashless;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class CashlessPaymentFragment_ViewBinding implements Unbinder {
  public CashlessPaymentFragment target;

  public CashlessPaymentFragment_ViewBinding(CashlessPaymentFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes this lookup throw, so the layout must keep
    // this id.
    target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CashlessPaymentFragment target = this.target;
    // The target is nulled on the first unbind, so any later call ends here with an exception.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recycler = null;
  }
}
