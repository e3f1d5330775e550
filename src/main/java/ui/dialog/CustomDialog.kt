package ui.dialog

import android.app.Dialog
import android.content.Context

/**
 * The window a DialogWrapper's content is shown in: a plain dialog whose screen sets its content
 * and buttons; DialogButtonClickListener dismisses it.
 */
open class CustomDialog(context: Context) : Dialog(context)
