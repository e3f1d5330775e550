/*
 * Sets the holder's commentText on construction and clears it on unbind. Construction fails if the
 * view has no R.id.comment or that view is not an EditText.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.view.View
import android.widget.EditText
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class ConfirmCommentHolder_ViewBinding(holder: ConfirmCommentHolder, view: View) : Unbinder {
  var holder: ConfirmCommentHolder? = holder

  init {
    holder.commentText = Utils.castView(Utils.findRequiredView(view, R.id.comment, "field 'commentText'"), R.id.comment, "field 'commentText'", EditText::class.java)
  }

  override fun unbind() {
    // A second unbind finds holder already null and throws, so each binding may be unbound only
    // once.
    val holder = holder ?: throw IllegalStateException("Bindings already cleared.")
    this.holder = null

    holder.commentText = null
  }
}
