/*
 * Looks up the msi_subtitle text view in the fragment's layout and assigns it to userInfo. unbind
 * clears it and throws if called twice.
 */
package by.dorrinix.catalog.screen.tellenix.create.msi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class TellenixMsiFragment_ViewBinding implements Unbinder {
  public TellenixMsiFragment target;
  
  public TellenixMsiFragment_ViewBinding(TellenixMsiFragment target, View source) {
    this.target = target;
    
    View view;
    view = Utils.findRequiredView(source, R.id.msi_subtitle, "field 'userInfo'");
    target.userInfo = Utils.castView(view, R.id.msi_subtitle, "field 'userInfo'", TextView.class);
  }
  
  @Override
  public void unbind() {
    TellenixMsiFragment target = this.target;
    // Nulling target before clearing the field makes any later unbind fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.userInfo = null;
  }
}
