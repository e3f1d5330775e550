package by.dorrinix.catalog.ui.view.animation

import android.view.animation.Animation

/**
 * Base [Animation.AnimationListener] that ignores repeat events.
 */
abstract class AnimationListenerAdapter : Animation.AnimationListener {

    /**
     * Subclasses must still implement start and end; only repeat has a default.
     */
    override fun onAnimationRepeat(animation: Animation?) {
    }

}
