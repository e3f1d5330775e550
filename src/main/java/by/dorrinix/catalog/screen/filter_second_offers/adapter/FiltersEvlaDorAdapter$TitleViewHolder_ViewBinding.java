/*
 * Binds the single title label of a FiltersEvlaDorAdapter.TitleViewHolder, found under R.id.text
 * and stored in the name field. unbind clears that field and throws IllegalStateException if the
 * bindings were already cleared.
 */
package by.dorrinix.catalog.screen.filter_second_offers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class FiltersEvlaDorAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  public FiltersEvlaDorAdapter.TitleViewHolder target;

  public FiltersEvlaDorAdapter$TitleViewHolder_ViewBinding(FiltersEvlaDorAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.name = Utils.b(
        Utils.findRequiredView(source, R.id.text, "field 'name'"), R.id.text, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    FiltersEvlaDorAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
