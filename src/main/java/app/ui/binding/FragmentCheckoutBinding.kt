/*
 * Builds and holds the views of the checkout confirm step. bindCheckout inflates
 * fragment_checkout, then looks up animator, error, progress and recycler in that order, each
 * lookup running only after the one before it found its view. The error view is wrapped through
 * ErrorViewBinding.bind, and the first view not found ends in a single NullPointerException that
 * names it.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import by.dorrinix.catalog.R
import views.ViewFinder

/**
 * The views of the checkout confirm step (layout fragment_checkout): the animator switching
 * between progress, the list and the error view ([contentBinding]).
 */
class FragmentCheckoutBinding(
    private val rootView: FrameLayout,
    val animator: ViewAnimator,
    val contentBinding: ErrorViewBinding,
    val progress: ProgressBar,
    val recycler: RecyclerView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /** Inflates the layout without attaching it; a missing view throws with its resource name. */
        fun bindCheckout(inflater: LayoutInflater, parent: ViewGroup?): FragmentCheckoutBinding {
            // With attachToRoot set to false, the view comes back unattached, and parent (when
            // given) only supplies its layout params.
            val view = inflater.inflate(R.layout.fragment_checkout, parent, false)
            // id is reassigned before each lookup, so on failure it holds the view that was not
            // found: if progress is missing, the message names R.id.progress.
            var id = R.id.animator
            val animator = ViewFinder.findChildViewById<ViewAnimator>(view, id)
            if (animator != null) {
                id = R.id.error
                val errorView = ViewFinder.findChildViewById<View>(view, id)
                if (errorView != null) {
                    id = R.id.progress
                    val progress = ViewFinder.findChildViewById<ProgressBar>(view, id)
                    if (progress != null) {
                        id = R.id.recycler
                        val recycler = ViewFinder.findChildViewById<RecyclerView>(view, id)
                        if (recycler != null) {
                            // The inflated root is cast to FrameLayout, so a layout with another
                            // root type would throw here.
                            return FragmentCheckoutBinding(view as FrameLayout, animator,
                                ErrorViewBinding.bind(errorView), progress, recycler)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
