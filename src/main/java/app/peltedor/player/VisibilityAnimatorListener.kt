package app.peltedor.player

import android.animation.Animator

// mode 0 sets the flag when the animation ends; any other mode clears it when the animation starts
class VisibilityAnimatorListener(
    val owner: VisibilityHost,
    val mode: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
        when (mode) {
            0 -> {}
            else -> owner.setVisibilityFlag(false)
        }
    }

    override fun onAnimationEnd(animation: Animator?) {
        when (mode) {
            0 -> owner.setVisibilityFlag(true)
            else -> {}
        }
    }

    /**
     * Android still calls onAnimationEnd after a cancel, so in mode 0 a cancelled animation still
     * sets the flag.
     */
    override fun onAnimationCancel(animation: Animator?) {}
    override fun onAnimationRepeat(animation: Animator?) {}
}
