/*
 * Epoxy model that fills an offer's comment line and an optional article line. bind builds the
 * comment from the quantity text formatted from warrantyPeriod and the description. It builds the
 * article line from the cashless label, the article label with its name, and the credit label,
 * each added only when its flag is true or its name is non-empty. When none of these apply, the
 * article view is hidden.
 */
package offer

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import formatting.formatQuantity
import ui.util.gone
import ui.util.show

abstract class CommentOfferModel: EpoxyModelWithHolder<CommentOfferModel.CommentOfferHolder>() {
    @JvmField
    var commentText: String? = null
    @JvmField
    var productArticle: String? = null
    @JvmField
    var cashlessAvailable: Boolean? = null
    @JvmField
    var creditAvailable: Boolean? = null
    @JvmField
    var warrantyPeriod: Int? = null

    override fun bind(holder: CommentOfferHolder) {
        val desc = commentText
        val articleName = productArticle
        val isCashless = cashlessAvailable
        val isCredit = creditAvailable
        // warrantyPeriod goes to formatQuantity as it is, including null.
        val productCount = warrantyPeriod

        val builder = StringBuilder()
        // Example: cashless true, article "A1" and credit false give "<cashless label>. <article
        // label>A1. ".
        if (isCashless == true) {
            builder.append(holder.context().getString(R.string.label_filter_product_offer_cashless)).append(". ")
        }
        if (articleName != null && articleName.isNotEmpty()) {
            builder.append(holder.context().getString(R.string.label_offer_article)).append(articleName).append(". ")
        }

        if (isCredit == true) {
            builder.append(holder.context().getString(R.string.label_offer_credit)).append(' ')
        }

        val countStr = StringBuilder()
        // The comment always starts with the warranty text. A non-empty description is appended
        // after one space.
        countStr.append(holder.context().formatQuantity(productCount))

        if (desc != null && desc.isNotEmpty()) {
            countStr.append(' ').append(desc)
        }

        holder.comment.setText(countStr.toString())
        // Both branches set visibility because holders are reused, and a row that showed an
        // article before must be hidden again.
        if (builder.isEmpty()) {
            holder.article.gone()
        } else {
            holder.article.show()
            holder.article.setText(builder.toString())
        }
    }

    class CommentOfferHolder : ViewHolderModel() {
        val comment by view<TextView>(R.id.comment)
        val article by view<TextView>(R.id.article)
    }

    override fun getDefaultLayout() = R.layout.comment_offer_view
}
