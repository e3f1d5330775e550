package ui.dialog

import android.view.View

/**
 * A click on the dialog's backdrop dismisses it.
 */
class DialogDismissClickListener(

    private val dialog: CustomDialog

) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
