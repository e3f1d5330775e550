/*
 * Binds a tree filter section row's name text, switch and divider into the holder. A click on
 * R.id.view calls setUpChoiceView through a debounced listener. The clicked view is held only in
 * rowView, which unbind uses to remove that listener before dropping its references.
 */
package by.dorrinix.catalog.screen.filter_products.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binds a tree filter section row. The row view has no field: a click on it only calls
 * setUpChoiceView.
 */
public final class TreeFilterAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  public TreeFilterAdapter.SectionViewHolder target;

  public View rowView;

  public TreeFilterAdapter$SectionViewHolder_ViewBinding(final TreeFilterAdapter.SectionViewHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.text_name, "field 'name'"), R.id.text_name, "field 'name'", TextView.class);
    // castView throws if R.id.switcher is not a SwitchMaterial, so a changed layout fails when the
    // row is bound.
    target.choice = Utils.castView(Utils.findRequiredView(source, R.id.switcher, "field 'choice'"), R.id.switcher, "field 'choice'", SwitchMaterial.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.view, "method 'setUpChoiceView'");
    rowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setUpChoiceView();
      }
    });
  }

  @Override
  public void unbind() {
    TreeFilterAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.choice = null;
    target.divider = null;

    // Clearing the listener drops the anonymous class that captured target, so the row view no
    // longer reaches the holder.
    rowView.setOnClickListener(null);
    rowView = null;
  }
}
