/*
 * Base activity for the app's screens. It wraps the context with ViewPump, sends back presses to
 * handleBackPressed and keeps isStarted in step with the lifecycle. It clears disposables on stop
 * and destroy, and records screen names as Crashlytics keys. While a screen with
 * shouldTrackScreens false exists, Firebase in-app messages are suppressed. It also offers helpers
 * for fragment replacement, a progress dialog, a toast, an alert and snackbars.
 */
package by.dorrinix.catalog.ui.base.activity

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import app.base.BaseMvpFragment
import base.BaseScreen
import by.dorrinix.catalog.R
import com.google.android.material.snackbar.Snackbar
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import by.dorrinix.catalog.core.debug.DebugMenuInjector
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity

open class BaseActivity : ScopeActivity(0), BaseScreen {

    companion object {
        /**
         * Lives in the class's static initializer, so it runs once per process when BaseActivity
         * is first loaded.
         */
        init {
            // Vector drawables from resources in the compat views of every screen
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * Koin resolves this lazily on first access, which happens in setContentView.
     */
    private val contentViewHelper: DebugMenuInjector by inject()

    private var progressDialog: ProgressDialog? = null

    /**
     * Set true in onCreate as well as onStart, so replaceFragment already works during onCreate.
     * It becomes false in onStop.
     */
    var isStarted = false
        private set

    /**
     * Read in both onCreate and onDestroy, so an override must return the same value both times.
     * Otherwise suppression is not undone.
     */
    protected open val shouldTrackScreens: Boolean = true

    /**
     * Emptied with clear() in each onStop. clear() leaves the container usable, so a screen can
     * add new subscriptions after it is restarted.
     */
    protected val stopDisposables = CompositeDisposable()

    /**
     * Cleared in onDestroy, after super.onDestroy.
     */
    protected val destroyDisposables = CompositeDisposable()

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Bound to this activity's lifecycle and always enabled, so every back press goes through
        // handleBackPressed.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPressed()
                }
            }
        )
        if (savedInstanceState != null)
            onRestoreInstanceState(savedInstanceState)
        super.onCreate(savedInstanceState)
        isStarted = true
        if (!shouldTrackScreens) {
            // The FirebaseInAppMessaging instance is a process-wide singleton, so overlapping
            // activities share this one flag.
            FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyDisposables.clear()
        if (!shouldTrackScreens) {
            FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The "screen" key is updated on each resume and "past screen" on each stop, so crash
        // reports name the current and the last stopped activity.
        FirebaseCrashlytics.getInstance().setCustomKey("screen", this.javaClass.name)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        isStarted = false
        stopDisposables.clear()
        FirebaseCrashlytics.getInstance().setCustomKey("past screen", this.javaClass.name)
    }

    /** Back, by the key or the dispatcher; screens with back handling of their own override it. */
    open fun handleBackPressed() {
        hideKeyboardAndFinish()
    }

    @CallSuper
    open fun hideKeyboardAndFinish() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            window.decorView.windowToken, 0
        )
        finish()
    }

    fun replaceFragment(fragment: BaseMvpFragment, addToBackStack: Boolean, tag: String?) {
        // While stopped, requests are dropped, not queued. Calling commit() after state is saved
        // would throw IllegalStateException.
        if (!isStarted) return
        val transaction = supportFragmentManager.beginTransaction()
        // TRANSIT_FRAGMENT_OPEN
        transaction.setTransition(4097)
        // Replaces whatever is in R.id.container. The same tag also names the back stack entry.
        transaction.replace(R.id.container, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

    fun showToast(resourceId: Int) {
        Toast.makeText(this, getString(resourceId), Toast.LENGTH_SHORT).show()
    }

    @CallSuper
    final override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
        // Floating, dialog-styled windows get no debug menu.
        if (!window.isFloating) {
            contentViewHelper.injectDebugMenu(this)
        }
    }

    fun showProgressDialog(@StringRes messageResources: Int) {
        // Dismisses the previous dialog first, so this method leaves only one open. The dialog
        // cannot be cancelled, so only dismissProgressDialog closes it.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(this, R.style.Theme_Onliner_AlertDialog).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage(getString(messageResources))
            show()
        }
    }

    fun dismissProgressDialog() {
        if (progressDialog == null) {
            return
        }
        // dismiss can throw if the window is already gone. The error is logged as non-fatal, and
        // the field is reset either way.
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        progressDialog = null
    }

    fun showSnackbarFromRes(@StringRes message: Int) {
        // Goes through showSnackbarText, so the message shows for LENGTH_SHORT.
        showSnackbarText(getString(message))
    }

    fun showSnackbarWithDuration(@StringRes message: Int, duration: Int) {
        val text = getString(message)
        createSnackbar(duration, text).show()
    }

    fun showSnackbarWithAction(message: Int, action: () -> Unit) {
        val text = getString(message)
        val snackbar = createSnackbar(Snackbar.LENGTH_LONG, text)
        // The action label is always the button_show_comparison text, whatever the message.
        // FunctionClickListener with type 0 just calls action.
        snackbar.setAction(
            snackbar.context.getText(R.string.button_show_comparison),
            FunctionClickListener(
                action,
                0
            )
        )
        snackbar.show()
    }

    /**
     * Shows [message] in an alert with an OK button that closes it.
     */
    fun showErrorAlert(message: String?) {
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    fun showSnackbarText(text: String?) {
        if (text == null)
            createSnackbar(Snackbar.LENGTH_LONG, "")
        else showSnackbar(Snackbar.LENGTH_SHORT, text)
    }

    fun showSnackbar(duration: Int, text: String): Snackbar {
        val snackbar = createSnackbar(duration, text)
        // Returns the shown snackbar so the caller can dismiss it or add callbacks.
        snackbar.show()
        return snackbar
    }

    private fun createSnackbar(duration: Int, text: String?): Snackbar {
        // Uses a view with id snackbarContent when the layout has one, otherwise the window's
        // content root. The text is limited to 4 lines.
        val contentView = findViewById<View>(R.id.snackbarContent)
            ?: findViewById<View>(android.R.id.content)
        return Snackbar.make(contentView, text ?: "", duration)
            .apply {
                (this.view.findViewById<View>(R.id.snackbar_text) as TextView).maxLines = 4
            }
    }

}
