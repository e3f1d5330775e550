/*
 * Routes a dialog button tap to the builder's listener. The dialog is dismissed first, then the
 * positive or negative listener is called with the matching DialogInterface button constant.
 */
package by.dorrinix.ui.custom_dialog

import android.content.DialogInterface
import android.view.View

class ButtonClickListener(
    private val dialog: CustomDialog, private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // index 0 is the accept button, any other index the decline button
        when (index) {
            0 -> {
                dialog.dismiss()
                dialog.builder.positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }
            else -> {
                dialog.dismiss()
                dialog.builder.negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
        }
    }

}
