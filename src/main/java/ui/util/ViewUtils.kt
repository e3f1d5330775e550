/*
 * Small Kotlin extensions for enabling, disabling and showing or hiding views, and for reading or
 * positioning EditText content. The @JvmName top-level wrappers let callers pass the view as an
 * argument.
 */
package ui.util

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

fun View.disable() {
    isEnabled = false
    // Half alpha gives disabled views a visible cue next to isEnabled.
    alpha = 0.5f
}

fun View.enable() {
    isEnabled = true
    alpha = 1.0f
}

val TextView.textString: String
    get() = text.toString()


fun View.gone() {
    visibility = View.GONE
}

/**
 * The same as view.gone(), for callers that pass the view as an argument.
 */
@JvmName("goneView")
fun gone(view: View) = view.gone()

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()

/**
 * Trims before checking, so whitespace-only input counts as empty.
 */
fun EditText.isTextEmpty(): Boolean =
    TextUtils.isEmpty(text.trim())

val View.isGone: Boolean
    get() = visibility == View.GONE


val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun EditText.moveCursorToEnd() {
    // Placing the selection at the text length puts the cursor after the last character.
    setSelection(text.length)
}


val EditText.trimmedText: String
    get() = text.toString().trim()



fun View.show() {
    visibility = View.VISIBLE
}

@JvmName("showView")
fun show(view: View) = view.show()
