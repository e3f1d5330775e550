/*
 * An animator listener whose mode selects the target type. Mode 0 expects a CommentLayer and
 * re-enables its comments and input views at end. Mode 1 expects a CommentLayer and opens it at
 * start. Any other mode expects a FeedbackSheet, which is hidden and dismissed at end.
 */
package app.peltedor.player

import android.animation.Animator
import android.view.View
import app.stories.feedback.FeedbackSheet

class SheetAnimationListener(private val mode: Int, private val target: Any) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            // The target is cast per mode, so a mode paired with the wrong target type throws
            // ClassCastException.
            0 -> with(target as CommentLayer) {
                isAnimating = false
                CommentLayer.getCommentsView(this).isEnabled = true
                CommentLayer.getInputView(this).isEnabled = true
            }
            1 -> Unit
            else -> with(target as FeedbackSheet) {
                // INVISIBLE keeps the sheet's layout space, unlike GONE.
                sheetView.visibility = View.INVISIBLE
                onFeedbackSheetDismiss()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            1 -> with(target as CommentLayer) {
                CommentLayer.prepareOpen(this)
                CommentLayer.getContainerView(this).visibility = View.VISIBLE
                val comments = CommentLayer.getCommentsView(this)
                comments.visibility = View.VISIBLE
                // The comments view stays disabled while opening, and mode 0's end handler is what
                // re-enables it.
                comments.isEnabled = false
                // The runnable is posted to the host view's message queue, so it runs later rather
                // than inside onAnimationStart.
                CommentLayer.getHostView(this).post(PostLayoutRunnable(0, this))
            }
        }
    }
}
