/*
 * Handles a custom dialog button click. buttonType 0 runs the builder's positive listener with
 * BUTTON_POSITIVE, and any other value runs the negative listener with BUTTON_NEGATIVE. The dialog
 * is dismissed exactly once either way.
 */
package ui.dialog

import android.content.DialogInterface
import android.view.View

class DialogButtonClickListener(

    private val dialogWrapper: DialogWrapper,

    private val dialog: CustomDialog,

    private val buttonType: Int

) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (buttonType) {
            0 -> {
                // also returns the non-null listener, so the elvis dismiss only runs when no
                // listener is set.
                dialogWrapper.builder.positiveListener
                    ?.also { it.onClick(dialog, DialogInterface.BUTTON_POSITIVE); dialog.dismiss() }
                    ?: dialog.dismiss()
            }
            else -> {
                dialogWrapper.builder.negativeListener
                    ?.also { it.onClick(dialog, DialogInterface.BUTTON_NEGATIVE); dialog.dismiss() }
                    ?: dialog.dismiss()
            }
        }
    }

}
