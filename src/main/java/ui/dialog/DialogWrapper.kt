/*
 * Wraps a DialogBuilder, which holds a dialog's message and its button texts and listeners.
 * DialogButtonClickListener reads the listeners from it at click time.
 */
package ui.dialog

import android.content.Context
import android.content.DialogInterface

class DialogWrapper(

    val builder: DialogBuilder

) {

    class DialogBuilder(

        val context: Context

    ) {

        var message: CharSequence? = null

        var positiveText: String? = null

        /**
         * Null means the positive button only dismisses the dialog.
         */
        var positiveListener: DialogInterface.OnClickListener? = null

        var negativeText: String? = null

        var negativeListener: DialogInterface.OnClickListener? = null

    }

}
