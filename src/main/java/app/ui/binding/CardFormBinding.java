/*
 * Groups the views of a form with a name field, a phone field, a button and a nested toolbar
 * binding, all supplied by the caller, and returns the ConstraintLayout root as the binding's
 * view. Nothing is looked up or checked here, so each field holds whatever the constructor
 * received, null included.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;
import by.dorrinix.core.common.widget.TextInputEditTextAutofill;

public final class CardFormBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final Button button;
  public final TextInputEditTextAutofill nameInput;
  public final OnlinerInputLayout nameLayout;
  public final TextInputEditTextAutofill phoneInput;
  public final OnlinerInputLayout phoneLayout;
  /**
   * Held as its own binding object, so the toolbar's inner views are reached through that
   * binding's fields and accessors.
   */
  public final ToolbarContainerBinding toolbar;

  public CardFormBinding(ConstraintLayout root, Button button, TextInputEditTextAutofill nameInput,
                         OnlinerInputLayout nameLayout, TextInputEditTextAutofill phoneInput,
                         OnlinerInputLayout phoneLayout, ToolbarContainerBinding toolbar) {
    this.root = root;
    this.button = button;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
