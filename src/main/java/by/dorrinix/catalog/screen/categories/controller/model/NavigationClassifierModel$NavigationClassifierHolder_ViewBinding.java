/*
 * Fills a classifier row holder with its icon, name and a plain view, each found by id in the
 * row's layout, and clears all three on unbind. A missing id, or a view of the wrong type, throws
 * during construction.
 */
package by.dorrinix.catalog.screen.categories.controller.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

/**
 * Binds a catalogue classifier row.
 */
public final class NavigationClassifierModel$NavigationClassifierHolder_ViewBinding implements Unbinder {
  public NavigationClassifierModel.NavigationClassifierHolder target;

  public NavigationClassifierModel$NavigationClassifierHolder_ViewBinding(NavigationClassifierModel.NavigationClassifierHolder target, View source) {
    this.target = target;

    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    // No castView here, so whatever View sits under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    NavigationClassifierModel.NavigationClassifierHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes any repeat call stop at the check
    // above.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.view = null;
  }
}
