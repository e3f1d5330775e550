/*
 * Finishes a BubbleSeekBar thumb animation, whether it ends normally or is cancelled. Both
 * callbacks tell the bar the animation stopped through BubbleSeekBar.onAnimationStopped. They then
 * turn the thumb's pixel position back into currentProgress, clear isThumbMoving and request a
 * redraw. Only onAnimationEnd goes on to notify progressListener, so a cancel by itself reports
 * nothing.
 */
package by.dorrinix.catalog.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class BubbleSeekBarEndListener(
    val seekBar: BubbleSeekBar
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animator: Animator) {
        BubbleSeekBar.onAnimationStopped(this.seekBar)
        // Takes the thumb's offset from trackStart, scales it by valueRange / trackLength and adds
        // minValue; with trackStart 20, trackLength 200, valueRange 100, minValue 0 and the thumb
        // at 120, this gives 100 * 100 / 200 = 50.
        this.seekBar.currentProgress = (this.seekBar.thumbPosition - this.seekBar.trackStart) * this.seekBar.valueRange / this.seekBar.trackLength + this.seekBar.minValue
        this.seekBar.isThumbMoving = false
        this.seekBar.invalidate()
    }

    override fun onAnimationEnd(animator: Animator) {
        BubbleSeekBar.onAnimationStopped(this.seekBar)
        this.seekBar.currentProgress = (this.seekBar.thumbPosition - this.seekBar.trackStart) * this.seekBar.valueRange / this.seekBar.trackLength + this.seekBar.minValue
        this.seekBar.isThumbMoving = false
        this.seekBar.invalidate()
        val bubbleSeekBar = this.seekBar
        val bubbleSeekListener = bubbleSeekBar.progressListener
        // With no listener attached, the progress is still recomputed but nobody is told.
        if (bubbleSeekListener != null) {
            bubbleSeekBar.getProgress()
            bubbleSeekListener.onProgressSettled()
        }
        val listener = this.seekBar.progressListener
        if (listener != null) {
            this.seekBar.getProgressInFloat()
            listener.onProgressSettledInFloat()
        }
    }
}
