/*
 * Binds qrMessageView of the nested ConfirmQrCodeModel.ConfirmQrCodeHolder from R.id.qr_message
 * and clears it on unbind. The backquoted class name with $ matches the nested holder's binary
 * class name.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `ConfirmQrCodeModel$ConfirmQrCodeHolder_ViewBinding`(holder: ConfirmQrCodeModel.ConfirmQrCodeHolder, view: View) : Unbinder {
  var holder: ConfirmQrCodeModel.ConfirmQrCodeHolder? = holder

  init {
    holder.qrMessageView = Utils.castView(Utils.findRequiredView(view, R.id.qr_message, "field 'qrMessageView'"), R.id.qr_message, "field 'qrMessageView'", TextView::class.java)
  }

  override fun unbind() {
    // Once unbound, holder is null, so any further unbind call throws IllegalStateException.
    val holder = holder ?: throw IllegalStateException("Bindings already cleared.")
    this.holder = null

    holder.qrMessageView = null
  }
}
