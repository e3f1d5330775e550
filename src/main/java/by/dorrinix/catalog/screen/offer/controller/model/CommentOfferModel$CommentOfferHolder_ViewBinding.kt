/*
 * Fills the comment holder's comment and article fields with the matching TextViews from an
 * inflated row, and clears them again on unbind.
 */
package by.dorrinix.catalog.screen.offer.controller.model

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `CommentOfferModel$CommentOfferHolder_ViewBinding`(holder: CommentOfferModel.CommentOfferHolder, view: View) : Unbinder {
    var holder: CommentOfferModel.CommentOfferHolder? = holder

    /**
     * findRequiredView throws if the id is missing from the row, and castView throws if the view
     * is not a TextView.
     */
    init {
        holder.comment = Utils.castView(
            Utils.findRequiredView(view, R.id.comment, "field 'comment'"),
            R.id.comment,
            "field 'comment'",
            TextView::class.java
        )
        holder.article = Utils.castView(
            Utils.findRequiredView(view, R.id.article, "field 'article'"),
            R.id.article,
            "field 'article'",
            TextView::class.java
        )
    }

    /**
     * The holder reference is nulled first, so a second unbind call throws instead of clearing the
     * fields twice.
     */
    override fun unbind() {
        val target = holder ?: throw IllegalStateException("Bindings already cleared.")
        holder = null
        target.comment = null
        target.article = null
    }
}
