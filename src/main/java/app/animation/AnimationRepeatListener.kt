/*
 * Animation listener base that locks the repeat callback to a no-op.
 */
package app.animation

import android.view.animation.Animation

abstract class AnimationRepeatListener : Animation.AnimationListener {
    final override fun onAnimationRepeat(animation: Animation?) {}
}
