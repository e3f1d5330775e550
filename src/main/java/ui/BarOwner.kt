package ui

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import animation.fadeIn
import animation.fadeOutAndHide
import by.dorrinix.catalog.R
import ui.util.hideKeyboard
import ui.util.showSnackbar

/**
 * A sign-in screen that owns the flat progress bar under its toolbar and shows its loading state
 * there; the account manager switches it off when a login completes. Errors are shown in a
 * snackbar, with the keyboard hidden first.
 */
abstract class BarOwner : AppCompatActivity() {

    /**
     * Fades the screen's R.id.flatToolbarProgress in or out; a screen without one shows nothing.
     */
    open fun setLoading(loading: Boolean) {
        val progress = findViewById<View?>(R.id.flatToolbarProgress) ?: return
        if (loading) progress.fadeIn() else progress.fadeOutAndHide()
    }

    fun showGeneralError() {
        showErrorRes(R.string.message_error_general)
    }

    fun showErrorRes(@StringRes resId: Int) {
        hideKeyboard()
        showSnackbar(getString(resId), null)
    }

    /**
     * A null or empty message falls back to the general error instead of an empty snackbar.
     */
    fun showErrorMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            showGeneralError()
        } else {
            hideKeyboard()
            showSnackbar(message, null)
        }
    }
}
