/*
 * Renders an offer's comment row from five optional attributes. Each attribute is marked
 * DoNotHash, so Epoxy leaves it out of the model's hashCode and a change to it alone does not mark
 * the model as changed. bind builds two strings. The article line joins the cashless label, the
 * article number and the credit label. The comment line always starts with the warranty text and
 * ends with the seller comment when there is one.
 */
package by.dorrinix.catalog.screen.offer.controller.model

import android.widget.TextView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import by.dorrinix.core.utils.Plurals

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class CommentOfferModel : EpoxyModelWithHolder<CommentOfferModel.CommentOfferHolder>() {

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var commentText: String? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var articleNumber: String? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var cashless: Boolean? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var credit: Boolean? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var warrantyMonths: Int? = null

    override fun bind(holder: CommentOfferHolder) {
        val comment = commentText
        val articleNum = articleNumber
        val isCashless = cashless
        val isCredit = credit
        val warranty = warrantyMonths

        // Example: cashless = true, articleNumber = "42", credit = null gives "<cashless label>.
        // <article label>42. ", and the credit part is skipped.
        val articleString = StringBuilder()
        if (isCashless == true) {
            articleString.append(holder.context.getString(R.string.label_filter_product_offer_cashless))
            articleString.append(". ")
        }
        if (!articleNum.isNullOrEmpty()) {
            articleString.append(holder.context.getString(R.string.label_offer_article))
            articleString.append(articleNum)
            articleString.append(". ")
        }
        if (isCredit == true) {
            articleString.append(holder.context.getString(R.string.label_offer_credit))
            articleString.append(" ")
        }

        val commentString = StringBuilder()
        val context = holder.context

        // A null warranty is treated as 0, which selects the "no warranty" label rather than a
        // plural.
        val warrantyValue = warranty ?: 0
        val warrantyPeriod = if (warrantyValue == 0) {
            context.getString(R.string.label_offer_period_warranty_none)
        } else {
            // formatPlural gets the month count and the one, two and five string forms to choose
            // between.
            Plurals.formatPlural(
                context,
                warrantyValue,
                R.string.label_duration_months_one,
                R.string.label_duration_months_two,
                R.string.label_duration_months_five
            )
        }
        val warrantyString = context.getString(R.string.label_offer_warranty, warrantyPeriod)
        commentString.append(warrantyString)

        // The space is added only together with a non-empty comment, so the text never ends in a
        // trailing space.
        if (!comment.isNullOrEmpty()) {
            commentString.append(" ")
            commentString.append(comment)
        }

        holder.comment!!.text = commentString.toString()

        // When none of cashless, article number or credit applies, the whole article view is
        // hidden instead of showing empty text.
        if (articleString.isEmpty()) {
            OnlinerAccount.Type.makeGone(holder.article!!)
        } else {
            OnlinerAccount.Type.makeVisible(holder.article!!)
            holder.article!!.text = articleString.toString()
        }
    }

    /**
     * The comment and article fields are filled by CommentOfferHolder_ViewBinding and set back to
     * null when it unbinds.
     */
    class CommentOfferHolder : BaseEpoxyHolder() {
        @BindView(R.id.comment)
        @JvmField
        var comment: TextView? = null
        @BindView(R.id.article)
        @JvmField
        var article: TextView? = null
    }
}
