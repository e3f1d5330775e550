package app.peltedor.player

import android.animation.Animator
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import peltedor.event.ReactionType

// Re-enables sending when the loading animation ends and reports the entered comment as a CommentSent reaction
internal class CommentSendListener constructor(private val commentLayer: CommentLayer) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        // Removes this listener and drops the animator so this end runs once and the next send
        // starts a fresh animator.
        commentLayer.loadingAnimator?.removeAllListeners()
        commentLayer.loadingAnimator = null

        // Send state is reset before the comment is read and reported, so it is restored even if
        // reporting throws.
        commentLayer.sendButton.isEnabled = true
        commentLayer.isSending = false

        // Retrieve the user's comment
        val userComment = commentLayer.commentEditText.text.toString().trim()
            .replace("\n", " ")

        // Report the sent comment to the reaction listener
        commentLayer.onUserReaction(
            ReactionType.CommentSent,
            commentLayer.peltedorLayerItem,
            commentLayer.peltedorLayerItem.componentFactory.createComponent(commentLayer.peltedorLayerItem, userComment),
            buildJsonObject { put("activity", userComment) },
            CommentResultHandler(commentLayer = commentLayer)
        )
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
