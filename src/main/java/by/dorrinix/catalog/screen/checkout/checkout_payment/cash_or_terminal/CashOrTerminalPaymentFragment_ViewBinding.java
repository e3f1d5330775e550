/*
 * Stores the fragment's recycler, looked up in the root view, and clears it again on unbind.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class CashOrTerminalPaymentFragment_ViewBinding implements Unbinder {
  public CashOrTerminalPaymentFragment target;

  public CashOrTerminalPaymentFragment_ViewBinding(CashOrTerminalPaymentFragment target,
      View source) {
    this.target = target;

    // Throws at bind time if the layout has no view with this id or that view is not a
    // RecyclerView.
    target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CashOrTerminalPaymentFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recycler = null;
  }
}
