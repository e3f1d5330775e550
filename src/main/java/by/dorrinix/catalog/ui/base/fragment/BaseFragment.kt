/*
 * Base fragment that handles shared lifecycle chores. ButterKnife binds views in onViewCreated and
 * unbinds them in onDestroyView, and Icepick restores state in onCreate and saves it in
 * onSaveInstanceState. RxJava subscriptions and disposables collected by subclasses are cleared in
 * onStop. onAttach runs the prepareAttach hook and then picks a navigationController from the host
 * context. Every snackbar helper goes through makeSnackbarInView, which anchors the snackbar to
 * the activity's content view and returns null when no activity is attached.
 */
package by.dorrinix.catalog.ui.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import by.dorrinix.catalog.R
import com.google.android.material.snackbar.Snackbar
import icepick.Icepick
import io.reactivex.disposables.CompositeDisposable
import rx.subscriptions.CompositeSubscription

open class BaseFragment : Fragment() {

    /**
     * Set in onViewCreated, and released in onDestroyView so the bound view references go away
     * with the view.
     */
    private var unbinder: Unbinder? = null
    /**
     * Assigned on every onAttach, so reading it before the first attach throws because it is
     * lateinit.
     */
    protected lateinit var navigationController: NavigationController
    @JvmField
    protected val subscriptions: CompositeSubscription = CompositeSubscription()
    @JvmField
    protected val disposables: CompositeDisposable = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    override fun onStop() {
        super.onStop()
        // clear() unsubscribes everything held but leaves both composites usable, so subclasses
        // can add new work when the fragment starts again.
        subscriptions.clear()
        disposables.clear()
    }

    /**
     * Subclasses must call super so their ButterKnife fields get bound to the new view.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before navigationController is assigned, so an override of prepareAttach must not
        // read it on the first attach.
        prepareAttach()
        navigationController = if (context is NavigationController) {
            context
        } else {
            // Fallback when the host does not implement NavigationController, so the field still
            // has a value after attach.
            NavigationControllerNoOp()
        }
    }

    /**
     * Subclasses must call super so Icepick restores fields before their own setup reads them.
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Icepick.restoreInstanceState(this, savedInstanceState)
    }

    /**
     * True only while the fragment is attached to an activity, added, not detached, not being
     * removed and holding a view.
     */
    protected val isActive: Boolean
        get() = activity != null && isAdded && !isDetached && view != null && !isRemoving

    protected fun showStringMessage(@StringRes stringRes: Int) {
        showSnackbar(resources.getString(stringRes))
    }

    protected fun showSnackbarWithAction(@StringRes message: Int,
                                         @StringRes action: Int,
                                         func: () -> Unit) {
        val snackbar = makeSnackbar(resources.getString(message), Snackbar.LENGTH_LONG)
        // When no activity is attached, snackbar is null, so no action is set, nothing is shown
        // and func is never called.
        snackbar?.setAction(snackbar.context.getText(action)) { func() }
        snackbar?.show()
    }

    protected fun showSnackbar(message: String?) {
        makeSnackbarInView(message, Snackbar.LENGTH_SHORT, android.R.id.content)?.show()
    }

    protected fun showSnackbarWithDuration(message: String?, duration: Int) {
        makeSnackbarInView(message, duration, android.R.id.content)?.show()
    }

    protected fun makeSnackbar(message: String?, duration: Int): Snackbar? {
        return makeSnackbarInView(message, duration, android.R.id.content)
    }

    private fun makeSnackbarInView(message: String?, length: Int, contentId: Int): Snackbar? {
        var snackbar: Snackbar? = null
        if (activity != null) {
            // A null message is shown as empty text.
            snackbar = Snackbar.make(requireActivity().findViewById<View>(contentId), message
                    ?: "", length)
            val text = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
            // Lets a long message wrap to at most four lines.
            text.maxLines = SNACKBAR_MAX_LINES
        }
        return snackbar
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        Icepick.saveInstanceState(this, outState)
    }

    /**
     * Hook for subclasses, called on each attach before navigationController is chosen.
     */
    protected open fun prepareAttach() {

    }

    companion object {

        private const val SNACKBAR_MAX_LINES = 4
    }

    class NavigationControllerNoOp : NavigationController
}
