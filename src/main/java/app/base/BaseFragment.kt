/*
 * Gives fragments a shared base with a Koin scope, a host reference, two RxJava disposable
 * containers and snackbar helpers. onAttach sets host. onCreate then finds or creates this
 * fragment's scope and links it to the activity scope when there is one. viewDisposables are
 * cleared on every stop and lifecycleDisposables on every view destruction. The snackbar helpers
 * check for an activity first and show nothing without one.
 */
package app.base

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.FunctionClickListener
import com.androidadvance.topsnackbar.TSnackbar
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.roundToInt
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.android.scope.createScope
import org.koin.core.component.getScopeId
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

abstract class BaseFragment : Fragment(), AndroidScopeComponent {

    companion object {
        const val NO_VALUE = 0

        @JvmStatic
        fun showTopSnackbar(fragment: BaseFragment, messageResId: Int, duration: Int, resId: Int?) {
            val text = fragment.getString(messageResId)
            val activity = fragment.activity
            var topSnackbar: TSnackbar? = null

            if (activity != null) {
                val viewById: View = fragment.requireActivity().findViewById(android.R.id.content)

                topSnackbar = TSnackbar.make(viewById, text ?: "", duration)
                val layout = topSnackbar.view

                if (resId != null) {
                    // The radius is 6dp rounded to whole pixels, e.g. density 2.75 gives 16.5,
                    // which becomes 17f; the eight values are x and y radii for the four corners.
                    val cornerRadius = (6 * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()
                    val shape = RoundRectShape(
                        floatArrayOf(
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius
                        ), null, null
                    )
                    val drawable = ShapeDrawable(shape)
                    drawable.paint.color = ContextCompat.getColor(fragment.requireContext(), resId)
                    layout.background = drawable
                }

                val textView = layout.findViewById<TextView>(R.id.snackbar_text)
                textView.textSize = 14f
                textView.typeface = Typeface.createFromAsset(
                    fragment.requireContext().assets,
                    fragment.getString(R.string.font_family_regular)
                )
                // Side and bottom margins are 8dp, e.g. 16px at density 2.0, with no top margin;
                // the cast expects the snackbar view's layout params to be
                // FrameLayout.LayoutParams.
                val x = (Resources.getSystem().displayMetrics.density * 8).roundToInt()
                val layoutParams = layout.layoutParams
                (layoutParams as FrameLayout.LayoutParams).setMargins(x, 0, x, x)
                // -1 is the ARGB value 0xFFFFFFFF, opaque white.
                textView.setTextColor(-1)
                textView.maxLines = 4
            }

            topSnackbar?.show()
        }
    }

    /**
     * Cleared in onStop; clear disposes the current subscriptions but leaves the container usable,
     * so work added here must be subscribed again after the next start.
     */
    val viewDisposables = CompositeDisposable()
    /**
     * Cleared in onDestroyView, so these subscriptions survive stops but not view recreation.
     */
    val lifecycleDisposables = CompositeDisposable()
    /**
     * Set in onAttach; reading it before then throws.
     */
    lateinit var host: Host
    override lateinit var scope: Scope

    class DefaultHost : Host

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Falls back to an empty DefaultHost when the context does not implement Host, so host is
        // set after every attach.
        host = if (context is Host) {
            context
        } else {
            DefaultHost()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val koinContext = getKoin()
        val scopeId = getScopeId()
        var findScope = koinContext.getScopeOrNull(scopeId)
        if (findScope == null) {
            findScope = createScope(this)
        }

        val activityContext = requireActivity()
        val activityKoin = activityContext.getKoin()
        val activityScopeId = activityContext.getScopeId()
        val activityScope = activityKoin.getScopeOrNull(activityScopeId)
        // Linking lets this scope resolve definitions from the activity scope; without one the
        // fragment keeps only its own scope and a DEBUG message is logged.
        if (activityScope != null) {
            findScope.linkTo(activityScope)
        } else {
            val logger = findScope.logger
            val message = "Fragment '$this' can't be linked to parent activity scope"
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }

        // scope is lateinit, so reading it before this point throws.
        scope = findScope
    }

    override fun onStop() {
        super.onStop()
        viewDisposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleDisposables.clear()
    }

    /**
     * True only when the fragment has an activity, is added, is not detached, has a view and is
     * not being removed; view visibility is not checked.
     */
    val isAttachedAndVisible: Boolean
        get() = activity != null && isAdded && !isDetached && view != null && !isRemoving

    fun showMessage(messageResId: Int) {
        // -1 is Snackbar.LENGTH_SHORT.
        showSnackbar(-1, getString(messageResId))
    }

    fun showSnackbar(duration: Int, text: String?) {
        val snackbar = createSnackbar(duration, android.R.id.content, text)
        if (snackbar != null) {
            snackbar.show()
        }
    }

    fun showSnackbarWithAction(messageResId: Int, action: () -> Unit) {
        // 0 is Snackbar.LENGTH_LONG; the action label is button_show_comparison whatever the
        // message is.
        val snackbar = createSnackbar(0, android.R.id.content, getString(messageResId))
        if (snackbar != null) {
            snackbar.setAction(
                snackbar.context.getText(R.string.button_show_comparison),
                FunctionClickListener(action, 1)
            )
        }
        if (snackbar != null) {
            snackbar.show()
        }
    }

    /**
     * Returns null when there is no activity; a null text is shown as an empty string, and the
     * message may wrap to four lines.
     */
    fun createSnackbar(duration: Int, viewId: Int, text: String?): Snackbar? {
        return if (activity != null) {
            val snackbar = Snackbar.make(
                requireActivity().findViewById<View>(viewId),
                text ?: "",
                duration
            )
            snackbar.view.findViewById<TextView>(R.id.snackbar_text).maxLines = 4
            snackbar
        } else {
            null
        }
    }
}
