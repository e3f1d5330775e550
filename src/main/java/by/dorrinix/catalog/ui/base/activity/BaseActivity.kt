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
import androidx.appcompat.widget.o1_2
import app.base.BaseMvpFragment
import base.BaseScreen
import by.dorrinix.catalog.R
import com.google.android.material.snackbar.Snackbar
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import navigation.ActivityNavigator
import org.koin.android.ext.android.inject

open class BaseActivity : org.koin.androidx.scope.b_2(0), BaseScreen {

    companion object {
        init {
            // Reading these forces their classes to initialise with this one
            g.h_2.a
            o1_2.a
        }
    }

    private val contentViewHelper: ActivityNavigator by inject()

    private var progressDialog: ProgressDialog? = null

    private var isStarted = false

    protected open val shouldTrackScreens: Boolean = true

    protected val stopDisposables = av.a_2()

    protected val destroyDisposables = av.a_2()

    /**
     * Every subclass inflates through ViewPump. Making this final stops an override from skipping
     * the wrap.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Back hides the soft keyboard before finishing.
        A.a(
            this,
            object : androidx.activity.h_2(true) {
                override fun a() {
                    hideKeyboardAndFinish()
                }
            }
        )
        // The framework also calls onRestoreInstanceState after onStart, so overrides run twice on
        // recreation.
        if (savedInstanceState != null)
            onRestoreInstanceState(savedInstanceState)
        super.onCreate(savedInstanceState)
        // Set here as well as in onStart, so replaceFragment works before the first onStart.
        isStarted = true
        // Set here and reset in onDestroy, so the flag spans this activity's lifetime.
        if (!shouldTrackScreens) {
            rp.e_2.e().c(pr.m_2::class.java).d = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Work in destroyDisposables lives until destroy. stopDisposables is cleared at every
        // stop.
        destroyDisposables.d()
        if (!shouldTrackScreens) {
            rp.e_2.e().c(pr.m_2::class.java).d = false
        }
    }

    override fun onResume() {
        super.onResume()
        eq.g_2.a().c("screen", this.javaClass.name)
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
        stopDisposables.d()
        eq.g_2.a().c("past screen", this.javaClass.name)
    }

    @CallSuper
    open fun hideKeyboardAndFinish() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            window.decorView.windowToken, 0
        )
        finish()
    }

    fun replaceFragment(fragment: BaseMvpFragment, addToBackStack: Boolean, tag: String?) {
        // Skipped while stopped. Nothing is queued for later.
        if (!isStarted) return
        val transaction = androidx.fragment.app.a_2(hc())
        // TRANSIT_FRAGMENT_OPEN
        transaction.f = 4097
        transaction.e(R.id.container, fragment, tag)
        if (addToBackStack) {
            // The back-stack entry uses the same tag as the fragment.
            transaction.c(tag)
        }
        transaction.g()
    }

    fun showToast(resourceId: Int) {
        Toast.makeText(this, getString(resourceId), Toast.LENGTH_SHORT).show()
    }

    @CallSuper
    final override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
        // Floating windows, such as dialog-themed activities, do not get the navigator attached.
        if (!window.isFloating) {
            contentViewHelper.attach(this)
        }
    }

    fun showProgressDialog(@StringRes messageResources: Int) {
        progressDialog?.hide()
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
        // Dismiss failures are logged, and the reference is cleared either way.
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
            eq.g_2.a().b(e)
        }
        progressDialog = null
    }

    fun showSnackbarFromRes(@StringRes message: Int) {
        showSnackbarText(getString(message))
    }

    fun showSnackbarWithDuration(@StringRes message: Int, duration: Int) {
        val text = getString(message)
        createSnackbar(duration, text).j()
    }

    fun showSnackbarWithAction(message: Int, action: () -> Unit) {
        val text = getString(message)
        val snackbar = createSnackbar(Snackbar.LENGTH_LONG, text)
        // The action label is always button_show_comparison, whatever the message.
        snackbar.i(
            snackbar.h.getText(R.string.button_show_comparison),
            FunctionClickListener(
                action,
                0
            )
        )
        snackbar.j()
    }

    fun showSnackbarText(text: String?) {
        if (text == null)
            createSnackbar(Snackbar.LENGTH_LONG, "")
        else showSnackbar(Snackbar.LENGTH_SHORT, text)
    }

    fun showSnackbar(duration: Int, text: String): Snackbar {
        val snackbar = createSnackbar(duration, text)
        snackbar.j()
        return snackbar
    }

    private fun createSnackbar(duration: Int, text: String?): Snackbar {
        // Prefers R.id.snackbarContent, falls back to the content root, and limits the text to
        // four lines.
        val contentView = findViewById<View>(R.id.snackbarContent)
            ?: findViewById<View>(android.R.id.content)
        return Snackbar.h(contentView, text, duration)
            .apply {
                (this.i.findViewById<View>(R.id.snackbar_text) as TextView).maxLines = 4
            }
    }

}
