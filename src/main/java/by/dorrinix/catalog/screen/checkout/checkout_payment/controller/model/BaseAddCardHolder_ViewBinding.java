/*
 * Binds the card entry views of an add-card holder. The number, expiry and CVV fields and their
 * input layouts come from the item view, plus an optional add-card container. unbind nulls every
 * one of these holder fields and the stored holder, and a second unbind then detects the cleared
 * holder.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout;

public class BaseAddCardHolder_ViewBinding implements Unbinder {
  public BaseAddCardHolder target;

  public BaseAddCardHolder_ViewBinding(BaseAddCardHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type, naming the
    // holder field in the message.
    target.cardNumberLayout = Utils.castView(Utils.findRequiredView(source, R.id.card_number_layout, "field 'cardNumberLayout'"), R.id.card_number_layout, "field 'cardNumberLayout'", OnlinerInputLayout.class);
    target.cardNumber = Utils.castView(Utils.findRequiredView(source, R.id.card_number, "field 'cardNumber'"), R.id.card_number, "field 'cardNumber'", EditText.class);
    target.cardExpiredLayout = Utils.castView(Utils.findRequiredView(source, R.id.card_expired_layout, "field 'cardExpiredLayout'"), R.id.card_expired_layout, "field 'cardExpiredLayout'", OnlinerInputLayout.class);
    target.cardExpired = Utils.castView(Utils.findRequiredView(source, R.id.card_expired, "field 'cardExpired'"), R.id.card_expired, "field 'cardExpired'", EditText.class);
    target.cardCvvLayout = Utils.castView(Utils.findRequiredView(source, R.id.card_cvv_layout, "field 'cardCvvLayout'"), R.id.card_cvv_layout, "field 'cardCvvLayout'", OnlinerInputLayout.class);
    target.cardCvv = Utils.castView(Utils.findRequiredView(source, R.id.card_cvv, "field 'cardCvv'"), R.id.card_cvv, "field 'cardCvv'", EditText.class);
    // A plain findViewById, not a required lookup, so addCardLayout is left null when the layout
    // has no such view.
    target.addCardLayout = source.findViewById(R.id.add_card_layout);
  }

  @Override
  public void unbind() {
    BaseAddCardHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored holder first makes a repeat unbind throw at the check above.
    this.target = null;

    target.cardNumberLayout = null;
    target.cardNumber = null;
    target.cardExpiredLayout = null;
    target.cardExpired = null;
    target.cardCvvLayout = null;
    target.cardCvv = null;
    target.addCardLayout = null;
  }
}
