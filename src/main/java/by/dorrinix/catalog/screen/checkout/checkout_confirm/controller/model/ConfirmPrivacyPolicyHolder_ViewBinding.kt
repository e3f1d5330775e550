/*
 * Sets the holder's helpTextView from R.id.help_information on construction and nulls it on
 * unbind. Construction fails if that view is missing or is not a TextView.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class ConfirmPrivacyPolicyHolder_ViewBinding(holder: ConfirmPrivacyPolicyHolder, view: View) : Unbinder {
  var holder: ConfirmPrivacyPolicyHolder? = holder

  init {
    holder.helpTextView = Utils.castView(Utils.findRequiredView(view, R.id.help_information, "field 'helpTextView'"), R.id.help_information, "field 'helpTextView'", TextView::class.java)
  }

  override fun unbind() {
    // Clearing holder first means a repeated unbind throws instead of nulling fields a second
    // time.
    val holder = holder ?: throw IllegalStateException("Bindings already cleared.")
    this.holder = null

    holder.helpTextView = null
  }
}
