/*
 * Binds five views of a FiltersEvlaDorAdapter.FilterViewHolder by id from its item view: the name
 * and value labels, a separator, a remove button and a container. Each lookup goes through
 * findRequiredView, so a layout that lacks any of these ids fails at bind time. No listeners are
 * attached here. unbind nulls every field and throws if it is called after the bindings were
 * already cleared.
 */
package by.dorrinix.catalog.screen.filter_second_offers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class FiltersEvlaDorAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  public FiltersEvlaDorAdapter.FilterViewHolder target;

  public FiltersEvlaDorAdapter$FilterViewHolder_ViewBinding(FiltersEvlaDorAdapter.FilterViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.b(
        Utils.findRequiredView(source, R.id.text_name, "field 'name'"), R.id.text_name, "field 'name'", TextView.class);
    target.separator = Utils.findRequiredView(source, R.id.space_separator, "field 'separator'");
    target.value = Utils.b(
        Utils.findRequiredView(source, R.id.text_value, "field 'value'"), R.id.text_value, "field 'value'", TextView.class);
    target.button = Utils.findRequiredView(source, R.id.button_remove, "field 'button'");
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    FiltersEvlaDorAdapter.FilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.separator = null;
    target.value = null;
    target.button = null;
    target.view = null;
  }
}
