package by.dorrinix.catalog.ui.base.activity

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import moxy.MvpDelegate
import moxy.MvpDelegateHolder

/**
 * Base of the Moxy screens that create their presenters through MoxyKtxDelegate(mvpDelegate, ...).
 * The delegate follows the same lifecycle as in BaseMvpActivity, but is public so property
 * delegates can reach it, and it is created on first access, so it exists before onCreate.
 */
open class BaseActivity2 : BaseActivity(), MvpDelegateHolder {

    private var delegate: MvpDelegate<out BaseActivity2>? = null

    override fun getMvpDelegate(): MvpDelegate<*> =
        delegate ?: MvpDelegate(this).also { delegate = it }

    /** The support action bar set by setupToolbar, or null before a toolbar is set up. */
    val actionBarCompat: ActionBar?
        get() = supportActionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mvpDelegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenters survive a configuration change and are destroyed only when the screen finishes.
        mvpDelegate.onDestroyView()
        if (isFinishing) {
            mvpDelegate.onDestroy()
        }
    }

    /** These screens override back as handleBack. */
    override fun handleBackPressed() = handleBack()

    open fun handleBack() = super.handleBackPressed()

    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    fun showSnackbar(@StringRes message: Int): Snackbar = showSnackbar(Snackbar.LENGTH_LONG, getString(message))

    fun showSnackbar(text: String?): Snackbar = showSnackbar(Snackbar.LENGTH_LONG, text ?: "")

    /** A message resource shown for the given duration. */
    fun showSnackbar(@StringRes message: Int, duration: Int): Snackbar = showSnackbar(duration, getString(message))

    /** The screens' message helpers: a text or a string resource, long unless a duration is given. */
    fun showMessageText(text: String?): Snackbar = showSnackbar(text)

    fun showMessageText(duration: Int, text: String?): Snackbar = showSnackbar(duration, text ?: "")

    open fun showMessageRes(@StringRes message: Int) { showSnackbar(message) }

    fun showMessageRes(@StringRes message: Int, duration: Int): Snackbar = showSnackbar(message, duration)

    fun showMessage(@StringRes message: Int, duration: Int): Snackbar = showSnackbar(message, duration)
}
