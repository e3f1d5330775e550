/*
 * Holds a dialog's settings in a mutable Builder: context, optional positive and negative button
 * text with listeners, a message, and a cancel listener that defaults to a no-op. The private
 * constructor keeps other code from creating AlertDialog directly.
 */
package by.dorrinix.core.common.widget.alertdialog

import android.content.Context
import android.content.DialogInterface

class AlertDialog private constructor(var builder: Builder) {

    class Builder(var context: Context) {
        var positiveText: String? = null
        var positiveListener: DialogInterface.OnClickListener? = null

        var negativeText: String? = null
        var negativeListener: DialogInterface.OnClickListener? = null

        var cancelListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }

        var message: CharSequence? = null
    }
}
