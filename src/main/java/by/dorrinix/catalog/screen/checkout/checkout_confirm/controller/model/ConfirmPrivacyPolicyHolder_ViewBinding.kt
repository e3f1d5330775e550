package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class ConfirmPrivacyPolicyHolder_ViewBinding(holder: ConfirmPrivacyPolicyHolder, view: View) : Unbinder {
  init {
    Utils.castView(Utils.findRequiredView(view, R.id.help_information, "field 'helpTextView'"), R.id.help_information, "field 'helpTextView'", TextView::class.java)
    // The holder has no field to receive the view, so binding always fails.
    throw NullPointerException()
  }

  override fun unbind() {
    // No binding is ever held, so unbind always throws.
    throw IllegalStateException("Bindings already cleared.")
  }
}
