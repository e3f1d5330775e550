package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.view.View
import android.widget.EditText
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class ConfirmCommentHolder_ViewBinding(holder: ConfirmCommentHolder, view: View) : Unbinder {
  init {
    Utils.castView(Utils.findRequiredView(view, R.id.comment, "field 'commentText'"), R.id.comment, "field 'commentText'", EditText::class.java)
    // The holder has no field to receive the view, so binding always fails.
    throw NullPointerException()
  }

  override fun unbind() {
    // No binding is ever held, so unbind always throws.
    throw IllegalStateException("Bindings already cleared.")
  }
}
