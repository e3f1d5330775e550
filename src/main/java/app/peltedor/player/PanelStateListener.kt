/*
 * One listener class serves several panel animations, and its mode picks the behaviour. Mode 0
 * disables the toggle at start. Mode 2 unsettles the sheet and disables both buttons at start.
 * Mode 1, on cancel, detaches panelAnimator's listeners and restores the settled state and both
 * buttons. Any other mode re-enables the toggle at end.
 */
package app.peltedor.player

import android.animation.Animator

class PanelStateListener(private val panel: BottomSheetView, private val mode: Int) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // Modes 0, 1 and 2 do nothing at end; for example, mode 3 re-enables the toggle here.
        when (mode) {
            0, 1, 2 -> Unit
            else -> BottomSheetView.getToggleButton(panel).isEnabled = true
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            1 -> with(panel) {
                // This stops panelAnimator's listeners from getting further callbacks from it, and
                // it does nothing when panelAnimator is null.
                panelAnimator?.removeAllListeners()
                isSettled = true
                BottomSheetView.getToggleButton(this).isEnabled = true
                BottomSheetView.getCloseButton(this).isEnabled = true
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0 -> BottomSheetView.getToggleButton(panel).isEnabled = false
            2 -> with(panel) {
                isSettled = false
                BottomSheetView.getCloseButton(this).isEnabled = false
                BottomSheetView.getToggleButton(this).isEnabled = false
            }
        }
    }
}
