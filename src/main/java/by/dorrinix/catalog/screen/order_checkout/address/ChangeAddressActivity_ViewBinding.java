/*
 * Wires ChangeAddressActivity's toolbar and recycler view from an inflated view tree, then
 * releases them through ButterKnife's Unbinder contract. The source must already contain
 * R.id.toolbar and R.id.recycler with matching types, or the constructor throws. unbind may run
 * only once.
 */
package by.dorrinix.catalog.screen.order_checkout.address;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class ChangeAddressActivity_ViewBinding implements Unbinder {
  public ChangeAddressActivity target;

  public ChangeAddressActivity_ViewBinding(ChangeAddressActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeAddressActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
