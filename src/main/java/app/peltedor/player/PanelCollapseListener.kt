/*
 * Finishes hiding a BottomSheetView's panel when the watched animator ends. The sheet is marked
 * settled, its toggle and close buttons are re-enabled, the panel is set to GONE, and
 * onPanelHidden is called.
 */
package app.peltedor.player

import android.animation.Animator
import android.view.View

class PanelCollapseListener(private val panel: BottomSheetView, private val panelToggle: Float) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        with(panel) {
            isSettled = true
            BottomSheetView.getToggleButton(this).isEnabled = true
            BottomSheetView.getCloseButton(this).isEnabled = true
            BottomSheetView.getPanelView(this).visibility = View.GONE
            // The offset is added, not assigned, so translationY grows by panelToggle on each run
            // and depends on where the panel stood when the animation ended.
            BottomSheetView.getPanelView(this).translationY += panelToggle
            onPanelHidden()
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit
}
