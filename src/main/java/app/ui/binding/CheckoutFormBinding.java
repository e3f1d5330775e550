/*
 * Holds the views of a form with email and password fields, a title, a submit button and a nested
 * toolbar binding, all passed in by the caller, and returns the LinearLayout root as the binding's
 * view. Nothing is looked up or checked here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;
import by.dorrinix.core.common.widget.TextInputEditTextAutofill;

public final class CheckoutFormBinding implements ViewBinding {
  public final LinearLayout root;
  public final TextInputEditTextAutofill emailInput;
  public final OnlinerInputLayout emailLayout;
  public final TextView titleView;
  public final OnlinerInputLayout passwordLayout;
  public final TextInputEditTextAutofill passwordInput;
  public final Button submitButton;
  /**
   * A ToolbarContainerBinding, so its progress bar and toolbar row are reached through that
   * binding's accessors; getToolbarView only succeeds when the footer was built by
   * ToolbarContainerBinding.bind.
   */
  public final ToolbarContainerBinding footer;

  /**
   * The pairs are ordered differently: email input before its layout, but password layout before
   * its input; their distinct types make a swapped call fail to compile.
   */
  public CheckoutFormBinding(LinearLayout root, TextInputEditTextAutofill emailInput,
                             OnlinerInputLayout emailLayout, TextView titleView,
                             OnlinerInputLayout passwordLayout, TextInputEditTextAutofill passwordInput,
                             Button submitButton, ToolbarContainerBinding footer) {
    this.root = root;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.titleView = titleView;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
    this.footer = footer;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
