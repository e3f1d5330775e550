/*
 * Binds a comment row that shows one string in a TextView found through the holder's view lookup.
 */
package by.dorrinix.catalog.screen.orders.controller.model

import android.widget.TextView

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class OrderCommentModel: EpoxyModelWithHolder<OrderCommentModel.CommentHolder>() {

    /**
     * Must be set before bind, since reading an unset lateinit throws; the setter is hidden from
     * Java callers.
     */
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var comment: String

    override fun getDefaultLayout() = R.layout.order_comment_view

    override fun bind(holder: CommentHolder) = holder.commentView.run {
        text = comment
    }

    class CommentHolder : ViewHolderModel() {

        internal val commentView by viewById<TextView>(R.id.comment)

    }

}
