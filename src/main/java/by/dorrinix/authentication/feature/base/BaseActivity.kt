/*
 * Gives activities a shared way to show BaseView errors. Each error path hides the soft keyboard
 * and then shows a snackbar, while showing progress is left to subclasses. The base context is
 * wrapped by ViewPump so its inflation interceptors apply. A null or empty message falls back to
 * the general error text.
 */
package by.dorrinix.authentication.feature.base

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import by.dorrinix.catalog.R

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ui.util.hideKeyboard
import ui.util.showSnackbar

abstract class BaseActivity : AppCompatActivity(), BaseView {

    abstract override fun showProgress(show: Boolean)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            ViewPumpContextWrapper.wrap(newBase),
        )
    }

    override fun showGeneralError() {
        hideKeyboard()
        showSnackbar(R.string.message_error_general)
    }

    override fun showErrorResId(resId: Int) {
        hideKeyboard()
        showSnackbar(resId)
    }

    override fun showErrorMessage(message: String?) {
        hideKeyboard()
        if (message.isNullOrEmpty()) {
            showGeneralError()
        } else {
            showSnackbar(message, null)
        }
    }
}
