/*
 * Attaches the bubble view to its container as soon as a BubbleSeekBar animation starts.
 */
package by.dorrinix.catalog.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class BubbleSeekBarStartListener(
    val seekBar: BubbleSeekBar
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animator: Animator) {
        // Android's addView throws if the child already has a parent.
        if (this.seekBar.bubbleView.parent == null) {
            this.seekBar.bubbleContainer.addView(this.seekBar.bubbleView, this.seekBar.bubbleLayoutParams)
        }
    }
}
