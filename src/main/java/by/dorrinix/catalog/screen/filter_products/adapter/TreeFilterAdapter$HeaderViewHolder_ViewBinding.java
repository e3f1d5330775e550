/*
 * Looks up a tree filter section header's text_name view, cast to TextView, and its divider view,
 * and stores them in the holder's name and divider fields. unbind clears both fields and the held
 * target.
 */
package by.dorrinix.catalog.screen.filter_products.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

/**
 * Binds a tree filter section header: its name and divider.
 */
public final class TreeFilterAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public TreeFilterAdapter.HeaderViewHolder target;

  public TreeFilterAdapter$HeaderViewHolder_ViewBinding(TreeFilterAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.name = Utils.castView(Utils.findRequiredView(source, R.id.text_name, "field 'name'"), R.id.text_name, "field 'name'", TextView.class);
    // The divider is kept as a plain View, so any view type under R.id.divider is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    TreeFilterAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.divider = null;
  }
}
