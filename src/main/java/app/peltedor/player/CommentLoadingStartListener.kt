/*
 * When the loading animation starts, locks the comment layer's input field and send button and
 * shows the loading drawable in its icon; the other callbacks do nothing.
 */
package app.peltedor.player

import android.animation.Animator
import androidx.appcompat.content.res.AppCompatResources
import by.dorrinix.catalog.R

internal class CommentLoadingStartListener constructor(private val commentLayer: CommentLayer) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {

    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationStart(animation: Animator?) {
        // Disabling both controls keeps a second comment from being typed or sent while loading
        // runs.
        commentLayer.commentInput.isEnabled = false
        commentLayer.sendButton.isEnabled = false
        commentLayer. loadingIcon.setImageDrawable(
            AppCompatResources.getDrawable(
                commentLayer.context,
                R.drawable.st_comment_icon_load
            )
        )
    }
}
