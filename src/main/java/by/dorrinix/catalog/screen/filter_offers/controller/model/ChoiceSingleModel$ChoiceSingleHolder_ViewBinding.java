/*
 * Looks up a single-choice filter row's name text and radio button in the row view, casts each to
 * its widget type and stores them in the holder's fields. unbind later nulls those fields, so the
 * constructor must run first.
 */
package by.dorrinix.catalog.screen.filter_offers.controller.model;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

/**
 * Binds a single-choice filter row.
 */
public final class ChoiceSingleModel$ChoiceSingleHolder_ViewBinding implements Unbinder {
  public ChoiceSingleModel.ChoiceSingleHolder target;

  public ChoiceSingleModel$ChoiceSingleHolder_ViewBinding(ChoiceSingleModel.ChoiceSingleHolder target, View source) {
    this.target = target;

    target.name = Utils.castView(Utils.findRequiredView(source, R.id.text_name, "field 'name'"), R.id.text_name, "field 'name'", TextView.class);
    target.choice = Utils.castView(Utils.findRequiredView(source, R.id.button_radio, "field 'choice'"), R.id.button_radio, "field 'choice'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ChoiceSingleModel.ChoiceSingleHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.choice = null;
  }
}
